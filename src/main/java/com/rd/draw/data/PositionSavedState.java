package com.rd.draw.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved view state holding three ints. The parcel order a, b, c must match between writeToParcel
 * and the Parcel constructor.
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
    private int c;
    private int a;
    private int b;

    public PositionSavedState(Parcelable superState) {
        super(superState);
    }

    /**
     * private constructor for CREATOR
     */
    private PositionSavedState(Parcel in) {
        super(in);
        // Read in the same order writeToParcel writes (a, b, c). Changing one order without the
        // other silently shifts values between fields.
        a = in.readInt();
        b = in.readInt();
        c = in.readInt();
    }

    public int a() {
        return c;
    }

    public void f(int position) {
        this.c = position;
    }

    public int c() {
        return a;
    }

    public void g(int position) {
        this.a = position;
    }

    public int e() {
        return b;
    }

    public void h(int position) {
        this.b = position;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Keep this order in step with the Parcel constructor.
        dest.writeInt(a);
        dest.writeInt(b);
        dest.writeInt(c);
    }
}
