/*
 * Shares one AutoArrows instance, created once when this interface initializes, as an implicitly
 * static constant.
 */
package me.melnoria.AutoArrows;

public interface AAObjectHolder {

	AutoArrows aa = new AutoArrows();

}
