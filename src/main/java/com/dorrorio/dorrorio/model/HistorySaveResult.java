/*
 * A result with a single netId field, which defaults to empty rather than null.
 */
package com.dorrorio.dorrorio.model;

public class HistorySaveResult {
    public String netId = "";
}
