// Stand-in for the host platform's AbstractDomain: only what the register module calls.
package com.lc.ibps.base.framework.domain;

public abstract class AbstractDomain<PK, P> {

	private P data;

	protected AbstractDomain() {
		init();
	}

	protected abstract void init();

	public P getData() {
		return data;
	}

	public void setData(P data) {
		this.data = data;
	}
}
