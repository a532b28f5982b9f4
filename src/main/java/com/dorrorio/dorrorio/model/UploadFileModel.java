/*
 * Holds the src string of an uploaded file.
 */
package com.dorrorio.dorrorio.model;

public class UploadFileModel {
    public String src;
}
