/*
 * Holds eight independent string fields for one auth-code entry, with no checks or derived values.
 * The no-argument constructor and matching getter/setter pairs let the entry be filled one field
 * at a time, as a JSON binder such as the ObjectMapper in ClientFactory does when reading
 * AuthCodeVo.
 */
package net.xm.client.bean.authcode;

public class AuthCodeBean {
	private String id;

	private String css;
	private String dss;
	private String uuid;
	private String p2p;
	private String pms;
	private String tps;
	private String rps;

	public AuthCodeBean() {
		super();
	}

	/**
	 * Every parameter is a String, so passing arguments out of the order id, css, dss, uuid, p2p,
	 * pms, tps, rps still compiles and silently stores values in the wrong fields.
	 */
	public AuthCodeBean(String id, String css, String dss, String uuid, String p2p, String pms, String tps, String rps) {
		super();
		this.id = id;
		this.css = css;
		this.dss = dss;
		this.uuid = uuid;
		this.p2p = p2p;
		this.pms = pms;
		this.tps = tps;
		this.rps = rps;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCss() {
		return css;
	}

	public void setCss(String css) {
		this.css = css;
	}

	public String getDss() {
		return dss;
	}

	public void setDss(String dss) {
		this.dss = dss;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getP2p() {
		return p2p;
	}

	public void setP2p(String p2p) {
		this.p2p = p2p;
	}

	public String getPms() {
		return pms;
	}

	public void setPms(String pms) {
		this.pms = pms;
	}

	public String getTps() {
		return tps;
	}

	public void setTps(String tps) {
		this.tps = tps;
	}

	public String getRps() {
		return rps;
	}

	public void setRps(String rps) {
		this.rps = rps;
	}

}
