package jd.dd.waiter.util.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the all list. It is null, not empty, when the JSON omits it.
 */
public class SmileExt implements Serializable {

	@Expose
	private List<SmileAll> all;

	/**
	 * set the all
	 * 
	 * @param all
	 */
	public void setAll(List<SmileAll> all) {
		this.all = all;
	}

	/**
	 * get the all
	 * 
	 * @return
	 */
	public List<SmileAll> getAll() {
		return all;
	}
}
