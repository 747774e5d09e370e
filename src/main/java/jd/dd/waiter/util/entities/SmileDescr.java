package jd.dd.waiter.util.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SmileDescr implements Serializable {

	@Expose
	private String zh_CN;

	@Expose
	private String en_US;

	@Expose
	private String id_ID;

	private String th_TH;

	/**
	 * set the zh_CH
	 * 
	 * @param zh_CH
	 */
	public void setZh_CH(String zh_CH) {
		this.zh_CN = zh_CH;
	}

	/**
	 * get the zh_CH
	 * 
	 * @return
	 */
	public String getZh_CH() {
		return zh_CN;
	}

	/**
	 * set the en_US
	 * 
	 * @param en_US
	 */
	public void setEn_US(String en_US) {
		this.en_US = en_US;
	}

	/**
	 * get the en_US
	 * 
	 * @return
	 */
	public String getEn_US() {
		return en_US;
	}

	/**
	 * set the id_ID
	 * 
	 * @param id_ID
	 */
	public void setId_ID(String id_ID) {
		this.id_ID = id_ID;
	}

	/**
	 * get the id_ID
	 * 
	 * @return
	 */
	public String getId_ID() {
		return id_ID;
	}

	/**
	 * set the th_TH
	 * 
	 * @param th_TH
	 */
	public void setTh_TH(String th_TH) {
		this.th_TH = th_TH;
	}

	/**
	 * get the th_TH
	 * 
	 * @return
	 */
	public String getTh_TH() {
		return th_TH;
	}
}
