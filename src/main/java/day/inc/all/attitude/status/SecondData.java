package day.inc.all.attitude.status;

import java.util.ArrayList;

public class SecondData {

	int id = 0;
	String strCategory_Name = "";
	public static ArrayList<SecondData> arrlist = new ArrayList<SecondData>();

	public static ArrayList<SecondData> getArrlist() {
		return arrlist;
	}

	public static void setArrlist(ArrayList<SecondData> arrlist) {
		SecondData.arrlist = arrlist;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return strCategory_Name;
	}

	public void setName(String category_name) {
		this.strCategory_Name = category_name;
	}

}
