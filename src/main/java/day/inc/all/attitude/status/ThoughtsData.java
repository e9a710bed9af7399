/*
 * Pairs a status text with its numeric id; a static list lets one set of these be shared and
 * replaced whole, and CustomPagerAdapter shows each entry's text as a page.
 */
package day.inc.all.attitude.status;

import java.util.ArrayList;

public class ThoughtsData {

	int id = 0;
	String strThoughts = "";
	public static ArrayList<ThoughtsData> arrlist = new ArrayList<ThoughtsData>();

	public static ArrayList<ThoughtsData> getArrlist() {
		return arrlist;
	}

	public static void setArrlist(ArrayList<ThoughtsData> arrlist) {
		ThoughtsData.arrlist = arrlist;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getThoughts() {
		return strThoughts;
	}

	public void setThoughts(String thoughts) {
		this.strThoughts = thoughts;
	}

}
