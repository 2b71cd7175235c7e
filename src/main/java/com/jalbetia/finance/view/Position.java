package com.jalbetia.finance.view;

/**
 * A position coordinate with an optional label
 */
public class Position {
  public int x, y;
  public String label;

  public Position(int x, int y) {
    this.x = x;
    this.y = y;
  }

  /**
   * The label stays null when the two-argument constructor is used.
   */
  public Position(int x, int y, String label) {
    this(x, y);
    this.label = label;
  }
}
