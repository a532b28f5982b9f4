package com.rd.draw.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved view state holding three positions. The parcel order (selected, selecting, last selected)
 * must match between writeToParcel and the Parcel constructor.
 */
public class PositionSavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<PositionSavedState> CREATOR = new Parcelable.Creator<PositionSavedState>() {
        public PositionSavedState createFromParcel(Parcel in) {
            return new PositionSavedState(in);
        }

        public PositionSavedState[] newArray(int size) {
            return new PositionSavedState[size];
        }
    };
    private int lastSelectedPosition;
    private int selectedPosition;
    private int selectingPosition;

    public PositionSavedState(Parcelable superState) {
        super(superState);
    }

    /**
     * private constructor for CREATOR
     */
    private PositionSavedState(Parcel in) {
        super(in);
        // Read in the same order writeToParcel writes. Changing one order without the other
        // silently shifts values between fields.
        selectedPosition = in.readInt();
        selectingPosition = in.readInt();
        lastSelectedPosition = in.readInt();
    }

    public int getLastSelectedPosition() {
        return lastSelectedPosition;
    }

    public void setLastSelectedPosition(int position) {
        this.lastSelectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getSelectingPosition() {
        return selectingPosition;
    }

    public void setSelectingPosition(int position) {
        this.selectingPosition = position;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Keep this order in step with the Parcel constructor.
        dest.writeInt(selectedPosition);
        dest.writeInt(selectingPosition);
        dest.writeInt(lastSelectedPosition);
    }
}
