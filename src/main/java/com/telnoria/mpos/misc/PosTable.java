/*
 * Holds one table's status codes, identifiers, service charge, zone and names as public fields. It
 * can be used wherever SortedListAdapter.ViewModel is expected, and it can pass through a Parcel.
 * writeToParcel writes six ints and then two strings, and the Parcel constructor reads them back
 * in that same order.
 */
package com.telnoria.mpos.misc;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnoria.mpos.adapter.SortedListAdapter;

public class PosTable implements SortedListAdapter.ViewModel,Parcelable {

	public int checkprintStatus;
	public int engagedStatus;
	public int tableCode;
	public int tableID;
	public int tableServiceCharge;
	public int zoneID;
	public String tableName;
	public String tableAName;

	/**
	 * Sets every field except tableAName, which stays null until a caller assigns it directly.
	 */
	public PosTable(int checkprintStatus, int engagedStatus, int tableCode, int tableID, int tableServiceCharge,
			int zoneID, String tableName) {
		this.checkprintStatus = checkprintStatus;
		this.engagedStatus = engagedStatus;
		this.tableCode = tableCode;
		this.tableID = tableID;
		this.tableServiceCharge = tableServiceCharge;
		this.zoneID = zoneID;
		this.tableName = tableName;
	}

	/**
	 * The read order must match writeToParcel exactly: the six ints first, then tableName and
	 * tableAName. Reading a string where an int was written would corrupt every value after it.
	 */
	public PosTable(Parcel in) {
		checkprintStatus = in.readInt();
		engagedStatus = in.readInt();
		tableCode = in.readInt();
		tableID = in.readInt();
		tableServiceCharge = in.readInt();
		zoneID = in.readInt();
		tableName = in.readString();
		tableAName = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(checkprintStatus);
		dest.writeInt(engagedStatus);
		dest.writeInt(tableCode);
		dest.writeInt(tableID);
		dest.writeInt(tableServiceCharge);
		dest.writeInt(zoneID);
		dest.writeString(tableName);
		dest.writeString(tableAName);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<PosTable> CREATOR = new Creator<PosTable>() {
		@Override
		public PosTable createFromParcel(Parcel in) {
			return new PosTable(in);
		}

		@Override
		public PosTable[] newArray(int size) {
			return new PosTable[size];
		}
	};

}
