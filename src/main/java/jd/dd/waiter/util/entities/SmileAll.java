package jd.dd.waiter.util.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SmileAll implements Serializable {

	@Expose
	private SmileDescr descr;

	@Expose
	private int deId;

	@Expose
	private String url;

	/**
	 * set the descr
	 * 
	 * @param descr
	 */
	public void setDescr(SmileDescr descr) {
		this.descr = descr;
	}

	/**
	 * get the descr
	 * 
	 * @return
	 */
	public SmileDescr getDescr() {
		return descr;
	}

	/**
	 * set the deId
	 * 
	 * @param deId
	 */
	public void setDeId(int deId) {
		this.deId = deId;
	}

	/**
	 * get the deId
	 * 
	 * @return
	 */
	public int getDeId() {
		return deId;
	}

	/**
	 * set the url
	 * 
	 * @param url
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * get the url
	 * 
	 * @return
	 */
	public String getUrl() {
		return url;
	}
}
