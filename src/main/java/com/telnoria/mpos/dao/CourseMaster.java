/*
 * Holds one course (id, name, Arabic name and a colour string) as a model that Gson can fill from
 * JSON and Android can pass through a Parcel. CourseMasterDao builds instances with the
 * four-argument constructor when reading rows. The Parcel constructor must read values in the same
 * order writeToParcel writes them: id, name, Arabic name, colour.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnoria.mpos.adapter.SortedListAdapter;
import com.google.gson.annotations.SerializedName;

public class CourseMaster implements SortedListAdapter.ViewModel, Parcelable {
	@SerializedName("courseID")
	public Integer courseID;
	@SerializedName("courseName")
	public String courseName;
	@SerializedName("courseArabicName")
	public String courseArabicName;
	@SerializedName("courseColor")
	public String courseColor;


	public Integer getCourseID() {
		return courseID;
	}

	public void setCourseID( Integer courseID ) {
		this.courseID = courseID;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName( String courseName ) {
		this.courseName = courseName;
	}

	public String getCourseArabicName() {
		return courseArabicName;
	}

	public void setCourseArabicName( String courseArabicName ) {
		this.courseArabicName = courseArabicName;
	}
/**
 * Argument order matches the column order that CourseMasterDao.readEntity passes in.
 */
public CourseMaster(Integer courseID, String courseName,
		String courseArabicName, String courseColor) {
	this.courseID = courseID;
	this.courseName = courseName;
	this.courseArabicName = courseArabicName;
	this.courseColor = courseColor;
}
public CourseMaster() {
}
	/**
	 * Reads in writeToParcel's order; swapping two string reads would put each value into the
	 * wrong field.
	 */
	public CourseMaster(Parcel in) {
		this.courseID = in.readInt();
		this.courseName = in.readString();
		this.courseArabicName = in.readString();
		this.courseColor = in.readString();
	}

	@Override
	public void writeToParcel( Parcel dest, int flags ) {
		// Nulls are written as 0 or an empty string, so after a round trip a null id comes back as
		// 0 and null texts as "".
		dest.writeInt(courseID==null?0:courseID);
		dest.writeString(courseName==null?"":courseName);
		dest.writeString(courseArabicName==null?"":courseArabicName);
		dest.writeString(courseColor==null?"":courseColor);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The platform calls this to rebuild single instances and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<CourseMaster> CREATOR = new Parcelable.Creator<CourseMaster>() {
		@Override
		public CourseMaster createFromParcel( Parcel source ) {
			return new CourseMaster(source);
		}

		@Override
		public CourseMaster[] newArray( int size ) {
			return new CourseMaster[size];
		}
	};

	public String getCourseColor() {
		return this.courseColor;
	}

	public void setCourseColor(String courseColor) {
		this.courseColor = courseColor;
	}
}
