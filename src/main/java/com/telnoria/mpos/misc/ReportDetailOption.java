/*
 * Carries a set of report switches across a Parcel: section flags such as sales summary, refunds
 * and cancellations, plus resetSalesDate and email. The flags are boxed Booleans, so each one can
 * be true, false or unset. writeToParcel writes one byte per flag in declaration order, 23 in all.
 * The Parcel constructor reads the bytes back in that same order. Adding or moving a flag means
 * changing the field list and both methods at the same position.
 */
package com.telnoria.mpos.misc;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportDetailOption implements Parcelable {

  /**
   * Boxed instead of primitive, so null can mean the option was never chosen. The byte encoding
   * keeps that difference.
   */
  public Boolean salesSummary;
  public Boolean denominationDetail;
  public Boolean paymentTypes;
  public Boolean transType;
  public Boolean cashier;
  public Boolean driver;
  public Boolean mainGroup;
  public Boolean subGroup;
  public Boolean item;
  public Boolean billSummary;
  public Boolean hourlyReport;
  public Boolean discBill;
  public Boolean itemDisc;
  public Boolean billTax;
  public Boolean itemTax;
  public Boolean refundSummary;
  public Boolean refundBillSummary;
  public Boolean refundItem;
  public Boolean cancelledSummary;
  public Boolean cancelledBill;
  public Boolean cancelledItem;
  public Boolean resetSalesDate;
  public Boolean email;

  /**
   * Leaves all 23 flags null, so callers set only the options they need.
   */
  public ReportDetailOption() {
  }

  // each flag is one byte: 0 = null, 1 = true, 2 = false
  protected ReportDetailOption(Parcel in) {
    // The decoding tests only for 0 and 1. Byte 0 becomes null, 1 becomes true, and any other byte
    // becomes false. For example, 2 or 5 both give false.
    byte salesSummaryByte = in.readByte();
    salesSummary = salesSummaryByte == 0x00 ? null : salesSummaryByte == 0x01;
    byte denominationDetailByte = in.readByte();
    denominationDetail = denominationDetailByte == 0x00 ? null : denominationDetailByte == 0x01;
    byte paymentTypesByte = in.readByte();
    paymentTypes = paymentTypesByte == 0x00 ? null : paymentTypesByte == 0x01;
    byte transTypeByte = in.readByte();
    transType = transTypeByte == 0x00 ? null : transTypeByte == 0x01;
    byte cashierByte = in.readByte();
    cashier = cashierByte == 0x00 ? null : cashierByte == 0x01;
    byte driverByte = in.readByte();
    driver = driverByte == 0x00 ? null : driverByte == 0x01;
    byte mainGroupByte = in.readByte();
    mainGroup = mainGroupByte == 0x00 ? null : mainGroupByte == 0x01;
    byte subGroupByte = in.readByte();
    subGroup = subGroupByte == 0x00 ? null : subGroupByte == 0x01;
    byte itemByte = in.readByte();
    item = itemByte == 0x00 ? null : itemByte == 0x01;
    byte billSummaryByte = in.readByte();
    billSummary = billSummaryByte == 0x00 ? null : billSummaryByte == 0x01;
    byte hourlyReportByte = in.readByte();
    hourlyReport = hourlyReportByte == 0x00 ? null : hourlyReportByte == 0x01;
    byte discBillByte = in.readByte();
    discBill = discBillByte == 0x00 ? null : discBillByte == 0x01;
    byte itemDiscByte = in.readByte();
    itemDisc = itemDiscByte == 0x00 ? null : itemDiscByte == 0x01;
    byte billTaxByte = in.readByte();
    billTax = billTaxByte == 0x00 ? null : billTaxByte == 0x01;
    byte itemTaxByte = in.readByte();
    itemTax = itemTaxByte == 0x00 ? null : itemTaxByte == 0x01;
    byte refundSummaryByte = in.readByte();
    refundSummary = refundSummaryByte == 0x00 ? null : refundSummaryByte == 0x01;
    byte refundBillSummaryByte = in.readByte();
    refundBillSummary = refundBillSummaryByte == 0x00 ? null : refundBillSummaryByte == 0x01;
    byte refundItemByte = in.readByte();
    refundItem = refundItemByte == 0x00 ? null : refundItemByte == 0x01;
    byte cancelledSummaryByte = in.readByte();
    cancelledSummary = cancelledSummaryByte == 0x00 ? null : cancelledSummaryByte == 0x01;
    byte cancelledBillByte = in.readByte();
    cancelledBill = cancelledBillByte == 0x00 ? null : cancelledBillByte == 0x01;
    byte cancelledItemByte = in.readByte();
    cancelledItem = cancelledItemByte == 0x00 ? null : cancelledItemByte == 0x01;
    byte resetSalesDateByte = in.readByte();
    // The 22nd byte belongs to resetSalesDate and the 23rd to email. Both read positions follow
    // the field order exactly.
    resetSalesDate = resetSalesDateByte == 0x00 ? null : resetSalesDateByte == 0x01;
    byte emailByte = in.readByte();
    email = emailByte == 0x00 ? null : emailByte == 0x01;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The null test comes first, so the Boolean is unboxed only when it is non-null, and null
    // never throws here. For example, null writes 0, true writes 1 and false writes 2. The cast is
    // needed because the conditional expression produces an int.
    dest.writeByte((byte) (salesSummary == null ? 0x00 : salesSummary ? 0x01 : 0x02));
    dest.writeByte((byte) (denominationDetail == null ? 0x00 : denominationDetail ? 0x01 : 0x02));
    dest.writeByte((byte) (paymentTypes == null ? 0x00 : paymentTypes ? 0x01 : 0x02));
    dest.writeByte((byte) (transType == null ? 0x00 : transType ? 0x01 : 0x02));
    dest.writeByte((byte) (cashier == null ? 0x00 : cashier ? 0x01 : 0x02));
    dest.writeByte((byte) (driver == null ? 0x00 : driver ? 0x01 : 0x02));
    dest.writeByte((byte) (mainGroup == null ? 0x00 : mainGroup ? 0x01 : 0x02));
    dest.writeByte((byte) (subGroup == null ? 0x00 : subGroup ? 0x01 : 0x02));
    dest.writeByte((byte) (item == null ? 0x00 : item ? 0x01 : 0x02));
    dest.writeByte((byte) (billSummary == null ? 0x00 : billSummary ? 0x01 : 0x02));
    dest.writeByte((byte) (hourlyReport == null ? 0x00 : hourlyReport ? 0x01 : 0x02));
    dest.writeByte((byte) (discBill == null ? 0x00 : discBill ? 0x01 : 0x02));
    dest.writeByte((byte) (itemDisc == null ? 0x00 : itemDisc ? 0x01 : 0x02));
    dest.writeByte((byte) (billTax == null ? 0x00 : billTax ? 0x01 : 0x02));
    dest.writeByte((byte) (itemTax == null ? 0x00 : itemTax ? 0x01 : 0x02));
    dest.writeByte((byte) (refundSummary == null ? 0x00 : refundSummary ? 0x01 : 0x02));
    dest.writeByte((byte) (refundBillSummary == null ? 0x00 : refundBillSummary ? 0x01 : 0x02));
    dest.writeByte((byte) (refundItem == null ? 0x00 : refundItem ? 0x01 : 0x02));
    dest.writeByte((byte) (cancelledSummary == null ? 0x00 : cancelledSummary ? 0x01 : 0x02));
    dest.writeByte((byte) (cancelledBill == null ? 0x00 : cancelledBill ? 0x01 : 0x02));
    dest.writeByte((byte) (cancelledItem == null ? 0x00 : cancelledItem ? 0x01 : 0x02));
    dest.writeByte((byte) (resetSalesDate == null ? 0x00 : resetSalesDate ? 0x01 : 0x02));
    // email is the last byte, and nothing is written after it. A new flag written here must also
    // be read last in the Parcel constructor.
    dest.writeByte((byte) (email == null ? 0x00 : email ? 0x01 : 0x02));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Android rebuilds instances through this static field, which must be named CREATOR.
   */
  public static final Parcelable.Creator<ReportDetailOption> CREATOR = new Parcelable.Creator<ReportDetailOption>() {
    @Override
    public ReportDetailOption createFromParcel(Parcel in) {
      return new ReportDetailOption(in);
    }

    @Override
    public ReportDetailOption[] newArray(int size) {
      return new ReportDetailOption[size];
    }
  };
}
