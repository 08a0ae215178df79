/*
 * Bundles seven lists of sales records into one object: master rows, item details, sub-items,
 * payments, stages, courses and cancellations. The only constructor stores the caller's list
 * references as given, without copying them. Any later change to those lists therefore shows
 * through in this object.
 */
package com.telnoria.mpos.misc;

import com.telnoria.mpos.dao.SalesCancelledDetails;
import com.telnoria.mpos.dao.SalesCourseDetails;
import com.telnoria.mpos.dao.SalesDetails;
import com.telnoria.mpos.dao.SalesMaster;
import com.telnoria.mpos.dao.SalesPaymentDetails;
import com.telnoria.mpos.dao.SalesStageDetails;
import com.telnoria.mpos.dao.SalesSubItemDetails;

import java.util.List;

public class Sale {

	private List<SalesMaster> salesData;

	private List<SalesDetails> salesDetails;

	private List<SalesSubItemDetails> subItemDetails;

	private List<SalesPaymentDetails> salesPaymentDetails;
	
	private List<SalesStageDetails> salesStageDetails;

	private List<SalesCourseDetails> salesCourseDetails;
	
	private List<SalesCancelledDetails> salesCancelledDetails;
	

	/**
	 * No argument is checked, so a null list is stored as null. Each list keeps the same object
	 * the caller passed.
	 */
	public Sale(List<SalesMaster> salesData, List<SalesDetails> salesDetails, List<SalesSubItemDetails> subItemDetails,
			List<SalesPaymentDetails> salesPaymentDetails,List<SalesStageDetails> salesStageDetails,List<SalesCourseDetails> salesCourseDetails,List<SalesCancelledDetails> salesCancelledDetails) {
		super();
		this.salesData = salesData;
		this.salesDetails = salesDetails;
		this.subItemDetails = subItemDetails;
		this.salesPaymentDetails = salesPaymentDetails;
		this.salesStageDetails = salesStageDetails;
		this.salesCourseDetails = salesCourseDetails;
		this.salesCancelledDetails = salesCancelledDetails;
	}

}
