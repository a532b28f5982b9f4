/*
 * Lets an object store and report a StatusType value.
 */
package app.ui.expandabletext;

import com.dorrorio.dorrorio.common.view.expandabletextview.StatusType;

public interface StatusHolder {
    void setStatus(StatusType status);

    StatusType getStatus();
}
