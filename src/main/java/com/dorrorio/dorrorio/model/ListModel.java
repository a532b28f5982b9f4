/*
 * A generic page of results: records starts as an empty list, and total is a separate count.
 */
package com.dorrorio.dorrorio.model;

import java.util.ArrayList;

public class ListModel<T> {
    public ArrayList<T> records = new ArrayList<>();
    public int total;
}
