/*
 * Parcelable pair of a string flag and an int position. writeToParcel writes isload then
 * crentposition, and CREATOR reads them back in that same order, so both sides must change
 * together.
 */
package com.bramefen.app.advanced.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppLoadBasebean implements Parcelable {

	private String isload;
	private int crentposition;

	public String getIsload() {
		return isload;
	}

	public void setIsload(String isload) {
		this.isload = isload;
	}

	public int getCrentposition() {
		return crentposition;
	}

	public void setCrentposition(int crentposition) {
		this.crentposition = crentposition;
	}

	@Override
	public int describeContents() {
		// 0 because no file descriptors are written into the parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(isload);
		dest.writeInt(crentposition);
	}

	public static final Parcelable.Creator<AppLoadBasebean> CREATOR = new Parcelable.Creator<AppLoadBasebean>() {
		public AppLoadBasebean createFromParcel(Parcel source) {
			AppLoadBasebean bean = new AppLoadBasebean();
			bean.isload = source.readString();
			bean.crentposition = source.readInt();
			return bean;
		}

		public AppLoadBasebean[] newArray(int size) {
			return new AppLoadBasebean[size];
		}
	};
}
