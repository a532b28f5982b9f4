/*
 * Wraps a list of community posts under the field records.
 */
package com.dorrorio.dorrorio.model;

import java.util.ArrayList;

public class TopicListInfoModel {

    public ArrayList<CommunityDetailInfoModel> records;

}
