/*
 * A cart-list header row holding only a display name, which it carries across Android components
 * by writing that one string to a Parcel and reading it back through CREATOR.
 */
package com.telnoria.mpos.misc;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnoria.mpos.interfaces.CartType;

public class CustomComboCartMainHeader implements CartType
{
   public String headerName;

   public CustomComboCartMainHeader(String headerName)
   {
      this.headerName = headerName;
   }

   /**
    * Reads in the same order writeToParcel writes; a field added to one side must be added to the
    * other at the same position.
    */
   protected CustomComboCartMainHeader(Parcel in)
   {
      headerName = in.readString();
   }

   @Override public void writeToParcel(Parcel dest, int flags)
   {
      dest.writeString(headerName);
   }

   @Override public int describeContents()
   {
      return 0;
   }

   public static final Parcelable.Creator<CustomComboCartMainHeader> CREATOR = new Parcelable.Creator<CustomComboCartMainHeader>()
   {
      @Override public CustomComboCartMainHeader createFromParcel(Parcel in)
      {
         return new CustomComboCartMainHeader(in);
      }

      @Override public CustomComboCartMainHeader[] newArray(int size)
      {
         return new CustomComboCartMainHeader[size];
      }
   };

   /**
    * Always answers true, though the object holds nothing but a header name.
    */
   @Override public boolean isCartItem()
   {
      return true;
   }
}
