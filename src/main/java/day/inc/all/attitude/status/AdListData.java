/*
 * Keeps the exit dialog's apps in one process-wide static list that callers read and replace
 * whole; each entry inherits its names from StartActivity.AdData.
 */
package day.inc.all.attitude.status;

import java.util.ArrayList;

// One app of the exit dialog's list
public class AdListData extends StartActivity.AdData {

	public static ArrayList<AdListData> arrAdListData = new ArrayList<AdListData>();

	public static ArrayList<AdListData> getArrAdListData() {
		return arrAdListData;
	}

	public static void setArrAdListData(ArrayList<AdListData> arrAdListData) {
		AdListData.arrAdListData = arrAdListData;
	}
}
