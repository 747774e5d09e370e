package jd.dd.waiter.util.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder. Gson leaves list null when the JSON has no list field.
 */
public class SmileData implements Serializable {
	@Expose
	private List<SmileList> list;

	/**
	 * set the list
	 * 
	 * @param list
	 */
	public void setList(List<SmileList> list) {
		this.list = list;
	}

	/**
	 * get the list
	 * 
	 * @return
	 */
	public List<SmileList> getList() {
		return list;
	}
}
