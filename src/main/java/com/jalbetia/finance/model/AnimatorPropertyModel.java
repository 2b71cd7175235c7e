/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.jalbetia.finance.model;

public class AnimatorPropertyModel {
}
