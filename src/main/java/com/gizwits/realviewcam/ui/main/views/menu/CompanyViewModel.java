/*
 * Holds one entry of the company menu and implements Parcelable, so it can be written to and
 * rebuilt from a Parcel.
 */
package com.gizwits.realviewcam.ui.main.views.menu;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyViewModel implements Parcelable {
    //公司ID
    public int id;
    //公司名称
    public String name;
    //列表位置
    public int position;
    //是否显示标题
    public boolean isShowTitle;
    //标题名称
    public String titleName;
    //是否选中
    public boolean isSelect;
    //背景色
    public int bgColor;
    //文字颜色
    public int textColor;
    //是否是用户信息
    public boolean isUserInfo;

    public CompanyViewModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other shifts every later read.
     */
    protected CompanyViewModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        position = in.readInt();
        // Booleans travel as one byte: true is written as 1, and any non-zero byte reads back as
        // true.
        isShowTitle = in.readByte() != 0;
        titleName = in.readString();
        isSelect = in.readByte() != 0;
        bgColor = in.readInt();
        textColor = in.readInt();
        isUserInfo = in.readByte() != 0;
    }

    /**
     * Parcelable requires this static CREATOR; it rebuilds single objects and sized arrays from a
     * Parcel.
     */
    public static final Creator<CompanyViewModel> CREATOR = new Creator<CompanyViewModel>() {
        @Override
        public CompanyViewModel createFromParcel(Parcel in) {
            return new CompanyViewModel(in);
        }

        @Override
        public CompanyViewModel[] newArray(int size) {
            return new CompanyViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(position);
        dest.writeByte((byte) (isShowTitle ? 1 : 0));
        dest.writeString(titleName);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeInt(bgColor);
        dest.writeInt(textColor);
        dest.writeByte((byte) (isUserInfo ? 1 : 0));
    }
}
