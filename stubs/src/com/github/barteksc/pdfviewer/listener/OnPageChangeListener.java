// Stand-in for the barteksc PDF viewer: hears the page shown change.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
