/*
 * A plain data holder with package-visible fields and no behavior.
 */
package jp.co.calvotor.puyofevertz.google.monthly.sum;

class wrapperDatas {

	int transform;

	int anchor;

	String hasString;

	int hashs;

	float sx, sy;
	float sw, sh;

}
