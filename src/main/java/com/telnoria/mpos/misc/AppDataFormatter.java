/*
 * Formats prices, amounts, quantities, identifiers and dates into fixed text forms for the app,
 * and parses those date forms back into Date objects. Every method is static and builds a new
 * DecimalFormat or SimpleDateFormat on each call, so no formatter object is shared between callers
 * or threads. The two private flags choose between two- and three-decimal patterns in every price
 * method; both are false, so each of those methods uses three decimals. Price formatters pin the
 * US English locale, so output always uses '.' as the decimal separator, and methods that pass
 * text back to Double.parseDouble rely on that.
 */
package com.telnoria.mpos.misc;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.telnoria.mpos.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Time;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * Common to get date, string, price etc in a consistent format useful in android app
 *
 */
@SuppressWarnings(value={"unused","usused","UnuseddeclaredField"})
public class AppDataFormatter {



    // Both flags are compile-time false, so every isTwoDecimalPoint branch takes the "0.000"
    // pattern and getModifierPrice does not return early.
    private static final boolean isDUBAIMENU = false;
    private static final boolean isTwoDecimalPoint = isDUBAIMENU;




    // Accepts a local part of word characters, '-' or '+', with optional dotted segments, then
    // '@', a domain, and a final label of two or more lowercase letters; an uppercase ending
    // therefore fails unless the caller matches case-insensitively.
    public static final String EMAIL_REGEX = "^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w]+)*(\\.[a-z]{2,})$";

    /**
     * if any need currency can change here
     * @return
     */
    @NonNull
    public static String getSalesPrice(double price){
        // The cast holds because the number instance for this locale is a DecimalFormat; rounding
        // stays at the default HALF_EVEN, so 12.5 prints as "KD 12.500".
        DecimalFormat twoDec = (DecimalFormat) DecimalFormat.getInstance(new Locale("en","US"));

        if(isTwoDecimalPoint){
            twoDec.applyPattern("0.00");
            twoDec.setMinimumFractionDigits(2);
        }else {
            twoDec.applyPattern("0.000");
            twoDec.setMinimumFractionDigits(3);
        }

        return "KD ".concat(twoDec.format(price));
    }

    /**
     * if any need currency can change here
     * @return
     */
    @NonNull
    public static String getPrice(double price){
        // Exact comparison: only 0.0 and -0.0 give the placeholder; 0.0004 still formats, as
        // "0.000".
        if(price == 0d){
            return "---";
        }
        DecimalFormat twoDec = (DecimalFormat) DecimalFormat.getInstance(new Locale("en","US"));
        if(isTwoDecimalPoint){
            twoDec.applyPattern("0.00");
            twoDec.setMinimumFractionDigits(2);
        }else {
            twoDec.applyPattern("0.000");
            twoDec.setMinimumFractionDigits(3);
        }

        return twoDec.format(price);
    }


    public static String getAmount(double price){


        if(price == 0d){
            return  "---";
        }

        DecimalFormat twoDec;
        // Casting to int drops the fraction, so a zero difference means a whole number: 7.0 prints
        // as "7" and 2.50 as "2.5". These patterns use the default locale, unlike the other price
        // methods.
        if(price -(int)price == 0){
            twoDec = new DecimalFormat("#");
        }else {
            twoDec = new DecimalFormat("#.###");
        }

        return twoDec.format(price);
    }

    public static Double setAmount(double price){


        if(price == 0d){
            return  0d;
        }

        DecimalFormat twoDec = (DecimalFormat) DecimalFormat.getInstance(new Locale("en","US"));
        // A whole number becomes "7.0" through the one-digit minimum fraction, and parseDouble
        // turns that back into 7.0.
        if(price -(int)price == 0){
            twoDec.applyPattern("0");
            twoDec.setMinimumFractionDigits(1);
        }else {
            twoDec.applyPattern("0.000");
            twoDec.setMinimumFractionDigits(3);
        }
        // DOWN truncates toward zero, so 2.3459 becomes 2.345 instead of 2.346.
        twoDec.setRoundingMode(RoundingMode.DOWN);
        return Double.parseDouble(twoDec.format(price));
    }

    /**
     * assumed that this method to be used only for report item when price is zeros
     *
     * @param price
     * @return
     */
    @NonNull
    public static String getReportPrice(double price){
        if(price == 0d){
            return  " ";
        }
        DecimalFormat deci = (DecimalFormat) DecimalFormat.getInstance(new Locale("en","US"));
        if(isTwoDecimalPoint){
            deci.applyPattern("0.00");
            deci.setMinimumFractionDigits(2);
        }else {
            deci.applyPattern("0.000");
            deci.setMinimumFractionDigits(3);
        }
        // Truncates instead of rounding: 1.9999 prints as "1.999".
        deci.setRoundingMode(RoundingMode.DOWN);
        return deci.format(price);
    }
    /**
     * assumed that this method to be used only for summary item when price is zeros
     *
     * @param price
     * @return
     */
    @NonNull
    public static String getSummaryPrice(double price,int mStatus){
        // Zero and negative amounts both give a blank, so the sign of the output depends only on
        // mStatus.
        if(price <= 0d){
            return  " ";
        }

        DecimalFormat deci = (DecimalFormat) DecimalFormat.getInstance(new Locale("en","US"));
        if(isTwoDecimalPoint){
            deci.applyPattern("0.00");
            deci.setMinimumFractionDigits(2);
        }else {
            deci.applyPattern("0.000");
            deci.setMinimumFractionDigits(3);
        }

        String value = deci.format(price);
        // A status of 0 marks the value as negative: 5 with status 0 gives "-5.000", while any
        // other status gives "5.000".
        return mStatus == 0 ? "-"+value : value;
    }


    @NonNull
    public static String getPriceAmt(double price){
        if(price == 0d){
            return  "----";
        }
        DecimalFormat deci = (DecimalFormat) DecimalFormat.getInstance(new Locale("en","US"));
        if(isTwoDecimalPoint){
            deci.applyPattern("0.00");
            deci.setMinimumFractionDigits(2);
        }else {
            deci.applyPattern("0.000");
            deci.setMinimumFractionDigits(3);
        }
        return deci.format(price);
    }
    @NonNull
    public static String getSalesQty(double price){
        if(price == 0d){
            return  "----";
        }
        DecimalFormat deci = (DecimalFormat) DecimalFormat.getInstance(new Locale("en","US"));

        // The default US number instance groups thousands and keeps up to three fraction digits,
        // so 1234.5 gives "1,234.5".
        return deci.format(price);
    }
    @NonNull
    public static String getAmt(double price){
        DecimalFormat deci = (DecimalFormat) DecimalFormat.getInstance(new Locale("en","US"));
        deci.applyPattern("#");
        // "#" rounds to a whole number using HALF_EVEN, and Double's toString then adds ".0": 2.5
        // gives "2.0" and 3.6 gives "4.0".
        return (Double.valueOf(deci.format(price)).toString());
    }

    @NonNull
    public static String getId(double price){
        DecimalFormat deci = (DecimalFormat) DecimalFormat.getInstance(new Locale("en","US"));
        deci.applyPattern("000");
        // After padding to three digits, only the leading '0's become spaces: 7 gives
        // "  7" and 105 stays "105".
        return deci.format(price).replaceAll("\\G0", " ");


    }

    @NonNull
    public static String getTime(double price){
        DecimalFormat deci = (DecimalFormat) DecimalFormat.getInstance(new Locale("en","US"));
        // Pads to at least two digits, so 5 gives "05". Fractions round half-even, so 5.5 gives
        // "06".
        deci.applyPattern("00");
        return deci.format(price);


    }

    @NonNull
    public static String getDiscount(double price){
        DecimalFormat deci = (DecimalFormat) DecimalFormat.getInstance(new Locale("en","US"));
        if(isTwoDecimalPoint){
            deci.applyPattern("0.00");
            deci.setMinimumFractionDigits(2);
        }else {
            deci.applyPattern("0.000");
            deci.setMinimumFractionDigits(3);
        }

        // Truncates before the " %" suffix is added: 12.3456 gives "12.345 %".
        deci.setRoundingMode(RoundingMode.DOWN);

        return deci.format(price).concat(" %");
    }

    /**
     * Rounds currency value to 3 decimal places (half up)
     * @param value
     * @return double
     */
    @NonNull
    public static double getRoundedValue(double value) {
        // BigDecimal.valueOf takes the printed decimal of the double, so HALF_UP acts on that, not
        // on the exact binary value. NaN or infinity throws NumberFormatException.
        BigDecimal bd = BigDecimal.valueOf(value);
        // For example, 2.0005 gives 2.001, and -2.0005 gives -2.001 because HALF_UP moves ties
        // away from zero.
        bd = bd.setScale(3, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Round down currency value to 3 decimal places
     * @param value
     * @return double
     */
    @NonNull
    public static double getRoundedDownValue(double value) {
        DecimalFormat deci = (DecimalFormat) DecimalFormat.getInstance(new Locale("en","US"));
        if(isTwoDecimalPoint){
            deci.applyPattern("0.00");
            deci.setMinimumFractionDigits(2);
        }else {
            deci.applyPattern("0.000");
            deci.setMinimumFractionDigits(3);
        }
        // DOWN moves toward zero for either sign: -1.2345 becomes -1.234.
        deci.setRoundingMode(RoundingMode.DOWN);
        return  Double.parseDouble(deci.format(value));
    }

    /**
     * Round down currency value to 3 decimal places
     * @param value
     * @return formatted value
     */
    @NonNull
    public static String getRoundedDownPrice(double value) {
        // Zero prints as four dashes, while getPrice prints three.
        if(value == 0d){
            return  "----";
        }

        DecimalFormat deci = (DecimalFormat) DecimalFormat.getInstance(new Locale("en","US"));

        if(isTwoDecimalPoint){
            deci.applyPattern("0.00");
            deci.setMinimumFractionDigits(2);
        }else {
            deci.applyPattern("0.000");
            deci.setMinimumFractionDigits(3);
        }
        deci.setRoundingMode(RoundingMode.DOWN);
        return  deci.format(value);
    }

    @NonNull
    public static Double getValue(Double value)
    {
        try{
            DecimalFormat deci = (DecimalFormat) DecimalFormat.getInstance(new Locale("en","US"));
            if(isTwoDecimalPoint){
                deci.applyPattern("0.00");
                deci.setMinimumFractionDigits(2);
            }else {
                deci.applyPattern("0.000");
                deci.setMinimumFractionDigits(3);
            }

            // Rounds half-even to three places and reads the value back, so 2.3456 becomes 2.346.
            // If formatting throws, for example on a null argument, the stack trace is printed and
            // the argument is returned unchanged.
            value =  Double.valueOf(deci.format(value));
        }catch (Exception e){
            e.printStackTrace();
        }

        return value;
    }



    @NonNull
    public static Double getRoudingUpValue(Double value)
    {
        try{
            DecimalFormat deci = (DecimalFormat) DecimalFormat.getInstance(new Locale("en","US"));
            // UP rounds away from zero whenever a digit is discarded: 2.3451 becomes 2.346.
            deci.setRoundingMode(RoundingMode.UP);
            if(isTwoDecimalPoint){
                deci.applyPattern("0.00");
                deci.setMinimumFractionDigits(2);
            }else {
                deci.applyPattern("0.000");
                deci.setMinimumFractionDigits(3);
            }
            value =  Double.valueOf(deci.format(value));
        }catch (Exception e){
            e.printStackTrace();
        }

        return value;
    }

    public static String getRandomNo(String mString){


        // The single 'S' prints milliseconds without padding, so the timestamp is not fixed in
        // length.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssS", Locale.US);
        Random rand = new Random();
        int n = rand.nextInt(1000);

        String currentDate = dateFormat.format(Calendar.getInstance().getTime());



        // The result is the timestamp, then the caller's text, then a random number from 0 to 999
        // with no padding.
        return  currentDate+mString+n;
    }

    public static String getDateForPrint(){
        DateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy HH:mm:ss",Locale.US);
        return  dateFormat.format(Calendar.getInstance().getTime());
    }

    public static String getGUUID(int id){


        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssS", Locale.US);
        Random rand = new Random();

        String currentDate = dateFormat.format(Calendar.getInstance().getTime());



        // The id follows a '-' after the millisecond timestamp, so two calls in the same
        // millisecond with the same id return the same string.
        return currentDate+"-"+id;
    }


    public static String getPercentage(double value){
        if(value > 0){
            // Uses Double's own text form, so 10 gives "10.0 %" and 12.5 gives "12.5 %"; zero or a
            // negative value gives an empty string.
            return  String.valueOf(value).concat(" %");
        }

        return  "";
    }

    public static String getQty(double price){

        // Same grouping and three-digit limit as getSalesQty, but zero prints as "0" instead of
        // dashes.
        DecimalFormat deci = (DecimalFormat) DecimalFormat.getInstance(new Locale("en","US"));

        return deci.format(price);
    }

    public static String getModifierPrice(double price){
        if(isDUBAIMENU){
            return  " ";
        }

        if(price == 0d){
            return " ";
        }
        DecimalFormat deci = (DecimalFormat) DecimalFormat.getInstance(new Locale("en","US"));
        if(isTwoDecimalPoint){
            deci.applyPattern("0.00");
            deci.setMinimumFractionDigits(2);
        }else {
            deci.applyPattern("0.000");
            deci.setMinimumFractionDigits(3);
        }

        return deci.format(price);
    }
    public static String getMonthFormattedString(String date){
        if (date == null){
            return "";
        }
        // Reads month/day/year and rewrites it as day, abbreviated month and year. Parsing is
        // lenient by default, so an out-of-range month rolls over into the next year instead of
        // failing.
        SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat m = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

        try {
            Date d = f.parse(date);

            return (m.format(d));
        } catch (ParseException e) {
            // Null or unparsable input gives an empty string instead of an exception.
            return "";
        }

    }




// Date utlility methods

    public static String getTax(double value){
        // The default locale decides the separator here, and "%" is added with no space, unlike
        // getDiscount.
        DecimalFormat decimalFormat =  new DecimalFormat("##.###");
        return (decimalFormat.format(value).concat("%"));
    }

    public static String getCalcPercentage(double value){
        DecimalFormat decimalFormat =  new DecimalFormat("##.##");
        return decimalFormat.format(value);
    }
    public static Date salesDate(String sdate){
        // Starts from the current time, so unparsable input silently returns now instead of
        // failing.
        Date date= new Date();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            date = sdf.parse(sdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    public static String salesDate(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy",Locale.US);
        return sdf.format(date);
    }
    public static Date salesDateTime(String sdate){
        Date dtDate = new Date();
        try{
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
            // Catches any exception, not just ParseException, and in that case keeps the current
            // time.
            dtDate.setTime(simpleDateFormat.parse(sdate).getTime());
            Log.d("TIME","long value : = "+dtDate.getTime());
        }
        catch (Exception e) {e.printStackTrace();}

        return dtDate;
    }

    public static String getSalesDate(Date date){
        SimpleDateFormat sdf =  new SimpleDateFormat("yyyy-MM-dd",Locale.US);
        return sdf.format(date);
    }
    public static String getDeliveryDateTime(Date date){
        SimpleDateFormat sdf =  new SimpleDateFormat("dd-MMM-yyyy hh:mm a",Locale.US);
        return sdf.format(date);
    }
    public static Date getSalesDate(String sdate){
        Date date = new Date();
        try {
            SimpleDateFormat  sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
            date = sdf.parse(sdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    public static Date getSalesDateTime(String sdate){
        Date date = new Date();
        try {
            SimpleDateFormat  sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US);
            date = sdf.parse(sdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Date getDateTime(String sdate){
        Date date = new Date();
        try {
            // parse(String) does not have to consume the whole input, so the trailing AM/PM marker
            // that getDateTime(Date) writes is ignored when reading its output back.
            SimpleDateFormat  sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss",Locale.US);
            date = sdf.parse(sdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    public static Date getDeliveryDate(String sdate){
        Date date = new Date();
        try {
            SimpleDateFormat  sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm a",Locale.US);
            date = sdf.parse(sdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    public static Date getAdvOrderDateTime(String sdate){
        Date date = new Date();
        try {
            SimpleDateFormat  sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm a",Locale.US);
            date = sdf.parse(sdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    public static Date getInventoryDateTime(String sdate){
        Date date = new Date();
        try {
            // Expects the fields run together with no separators, for example day, month
            // abbreviation, year, then 12-hour time and marker.
            SimpleDateFormat  sdf = new SimpleDateFormat("ddMMMyyyyhh:mma",Locale.US);
            date = sdf.parse(sdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    public static Date advOrderDateTime(String sdate){
        Date date = new Date();
        try {
            SimpleDateFormat  sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm",Locale.US);
            date =  sdf.parse(sdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    public static Date uuIDDateTime(String sdate){
        Date date = new Date();
        try {
            // Can read the timestamp prefix written by getGUUID, because the millisecond field
            // stops at the '-'.
            SimpleDateFormat  sdf = new SimpleDateFormat("yyyyMMddHHmmssS",Locale.US);
            date =  sdf.parse(sdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    public static String getDateTime(Date date){
        SimpleDateFormat sdf =  new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss a",Locale.US);
        return sdf.format(date);
    }
    public static String getDateTimeFormat(Date date){
        SimpleDateFormat  sdf = new SimpleDateFormat("hh:mm a",Locale.US);
        return sdf.format(date);
    }
    public static String getDateTimes(Date date){
        SimpleDateFormat sdf =  new SimpleDateFormat("dd-MMM-yyyy HH:mm",Locale.US);
        return sdf.format(date);
    }
    public static String getTime(Date date){
        SimpleDateFormat sdf =  new SimpleDateFormat("HH:mm:ss",Locale.US);
        return sdf.format(date);
    }
    public static Date getTime(String time){
        // Time.valueOf requires "hh:mm:ss" and throws IllegalArgumentException otherwise. The date
        // part falls on the epoch day.
        return new Date(Time.valueOf(time).getTime());
    }
    public static String getInventoryTime(Date date){
        SimpleDateFormat sdf =  new SimpleDateFormat("hh:mm:a",Locale.US);
        return sdf.format(date);
    }
    public static String getInventoryTime1(Date date){
        SimpleDateFormat sdf =  new SimpleDateFormat("hh:mm a",Locale.US);
        return sdf.format(date);
    }
    public static Date get12Time(String sdate){
        Date date = new Date();
        try {
            SimpleDateFormat  sdf = new SimpleDateFormat("hh:mm a",Locale.US);
            // Only a time is read, so the date fields default to the epoch day.
            date =  sdf.parse(sdate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }
    public static String getTime12Format(Date date){
        // Null gives an empty string here, while the other Date formatters are not checked for
        // null.
        if(date == null){return "";}
        SimpleDateFormat  sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm a",Locale.US);
        return sdf.format(date);
    }
    public static String formatSalesDate(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy",Locale.US);
        return sdf.format(date);
    }
    public static Date formatSalesDate(String sdate){
        Date date = new Date();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            date = sdf.parse(sdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    public static String weekDaysFormat(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("EEE dd/MMM",Locale.US);
        return sdf.format(date);
    }
    public static Date weekDaysFormat(String sdate){
        Date date = new Date();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("EEE dd/MMM", Locale.US);
            // The pattern has no year, so a parsed value falls in the epoch year, not the current
            // one.
            date = sdf.parse(sdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Return the color by specified resolved theme style color.
     *
     * @param context The context.
     * @param isFill Pass true if need fill color otherwise transparent
     * @return the color
     */
    @ColorInt
    public static int getColor(Context context, boolean isFill) {
        final TypedValue value = new TypedValue();
        // Resolves the theme attribute with references followed, so value.data holds the final
        // color value.
        context.getTheme().resolveAttribute(R.attr.color_normal, value, true);
        int colorPrimary = value.data;
        if (!isFill) {
            // When no fill is wanted, the theme color is replaced by the transparent color
            // resource.
            colorPrimary = context.getResources().getColor(R.color.transparent);
        }
        return colorPrimary;
    }
    // Reports
    public static String getFileName(Date date){
        // Uses '_' and '-' instead of '/' and ':', so the result can be used inside a file name.
        SimpleDateFormat sdf =  new SimpleDateFormat("dd-MMM-yyyy_HH-mm-ss",Locale.US);
        return sdf.format(date);
    }

    public static String getReportDate(Date date){
        SimpleDateFormat simpleDateFormat =  new SimpleDateFormat("dd-MM-yyyy",Locale.US);
        return simpleDateFormat.format(date);
    }
    public static String getDateForUAEFormat(Date date){
        SimpleDateFormat simpleDateFormat =  new SimpleDateFormat("dd/MM/yyyy",Locale.US);
        return simpleDateFormat.format(date);
    }

    public static Date getReportDate(String sdate){
        Date date = new Date();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            date = sdf.parse(sdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    public static int getMonth(Date date){
        // Each of these getters formats one field in the default time zone and parses it as an
        // int; for example the month field gives 1 to 12 with no leading zero.
        return Integer.parseInt(new SimpleDateFormat("MM", java.util.Locale.US).format(date));
    }

    public static int getHour(Date date){
        return Integer.parseInt(new SimpleDateFormat("HH", java.util.Locale.US).format(date));
    }

    public static int getMinute(Date date){
        return Integer.parseInt(new SimpleDateFormat("mm", java.util.Locale.US).format(date));
    }
    public static int getYear(Date date){
        return Integer.parseInt(new SimpleDateFormat("yyyy", java.util.Locale.US).format(date));
    }
    public static String getDAY(Date date){
        return new SimpleDateFormat("EEE", java.util.Locale.US).format(date);
    }
    public static int getDate(Date date){
        return Integer.parseInt(new SimpleDateFormat("dd", java.util.Locale.US).format(date));
    }
    /*  Sep-2013     */
    public static String getMonthYear(Date date){
        return  new SimpleDateFormat("MMM-yyyy", java.util.Locale.US).format(date);
    }






    /*
     * Logs the current time zone and its offset
     */
    private static void getTimeZoneOffset() {
        // The calendar is set to GMT, but the "Z" formatter uses the default zone, so the logged
        // value is the device's local offset.
        Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), java.util.Locale.getDefault());
        Date currentLocalTime = mCalendar.getTime();
        DateFormat date = new SimpleDateFormat("Z");
        String localTime = date.format(currentLocalTime);
        Log.d("OFFSET", "localTime = " + localTime);

        TimeZone tz = Calendar.getInstance().getTimeZone();
        Log.d("Time zone", "=" + tz.getDisplayName());
        // getOffset(15L) reports the zone offset 15 ms after the epoch, not at the current time.
        Log.d("Offset value:", "=" + TimeZone.getTimeZone(tz.getDisplayName()).getOffset(15L));
    }
    //END
    // INVOICE Orders
    public static String getInvAmount(double price){
        if(price == 0d){
            // Same whole-number check as getAmount, but zero prints as "0" for invoices instead of
            // dashes.
            return  "0";
        }
        DecimalFormat twoDec;
        if(price -(int)price == 0){
            twoDec = new DecimalFormat("#");
        }else {
            twoDec = new DecimalFormat("#.###");
        }

        return twoDec.format(price);
    }

    @NonNull
    public static String getInvPriceAmt(double price){
        if(price == 0d){
            // Zero prints as "0"; other values use the three-decimal pattern with default
            // rounding.
            return  "0";
        }
        DecimalFormat deci = (DecimalFormat) DecimalFormat.getInstance(new Locale("en","US"));
        if(isTwoDecimalPoint){
            deci.applyPattern("0.00");
            deci.setMinimumFractionDigits(2);
        }else {
            deci.applyPattern("0.000");
            deci.setMinimumFractionDigits(3);
        }
        return deci.format(price);
    }
}
