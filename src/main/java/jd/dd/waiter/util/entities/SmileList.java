package jd.dd.waiter.util.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SmileList implements Serializable {

	@Expose
	private String defaultName;
	@Expose
	private String defaultUrl;
	@Expose
	private String descr;
	@Expose
	private String md5;
	@Expose
	private int state;
	@Expose
	private String tabUrl;
	@Expose
	private int type;
	@Expose
	private String version;
	@Expose
	private String zipUrl;
	/**
	 * Nested object whose all list carries the SmileAll entries of this item. It may be null, or
	 * have a null all list.
	 */
	@Expose
	private SmileExt ext;
	@Expose
	private int id;

	/**
	 * set the ext
	 * 
	 * @param ext
	 */
	public void setExt(SmileExt ext) {
		this.ext = ext;
	}

	/**
	 * get the ext
	 * 
	 * @return
	 */
	public SmileExt getExt() {
		return ext;
	}

	/**
	 * set the descr
	 * 
	 * @param descr
	 */
	public void setDescr(String descr) {
		this.descr = descr;
	}

	/**
	 * get the descr
	 * 
	 * @return
	 */
	public String getDescr() {
		return descr;
	}

	/**
	 * set the zipUrl
	 * 
	 * @param zipUrl
	 */
	public void setZipUrl(String zipUrl) {
		this.zipUrl = zipUrl;
	}

	/**
	 * get the zipUrl
	 * 
	 * @return
	 */
	public String getZipUrl() {
		return zipUrl;
	}

	/**
	 * set the id
	 * 
	 * @param id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * get the id
	 * 
	 * @return
	 */
	public int getId() {
		return id;
	}

	/**
	 * set the state
	 * 
	 * @param state
	 */
	public void setState(int state) {
		this.state = state;
	}

	/**
	 * get the state
	 * 
	 * @return
	 */
	public int getState() {
		return state;
	}

	/**
	 * set the tabUrl
	 * 
	 * @param tabUrl
	 */
	public void setTabUrl(String tabUrl) {
		this.tabUrl = tabUrl;
	}

	/**
	 * get the tabUrl
	 * 
	 * @return
	 */
	public String getTabUrl() {
		return tabUrl;
	}

	/**
	 * set the type
	 * 
	 * @param type
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * get the type
	 * 
	 * @return
	 */
	public int getType() {
		return type;
	}

	/**
	 * set the defaultUrl
	 * 
	 * @param defaultUrl
	 */
	public void setDefaultUrl(String defaultUrl) {
		this.defaultUrl = defaultUrl;
	}

	/**
	 * get the defaultUrl
	 * 
	 * @return
	 */
	public String getDefaultUrl() {
		return defaultUrl;
	}

	/**
	 * set the defaultName
	 * 
	 * @param defaultName
	 */
	public void setDefaultName(String defaultName) {
		this.defaultName = defaultName;
	}

	/**
	 * get the defaultName
	 * 
	 * @return
	 */
	public String getDefaultName() {
		return defaultName;
	}

	/**
	 * set the version
	 * 
	 * @param version
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * get the version
	 * 
	 * @return
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * set the md5
	 * 
	 * @param md5
	 */
	public void setMd5(String md5) {
		this.md5 = md5;
	}

	/**
	 * get the md5
	 * 
	 * @return
	 */
	public String getMd5() {
		return md5;
	}
}
