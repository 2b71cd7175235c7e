// Stand-in for the barteksc PDF viewer: no PDF renderer here; it counts the file's pages, shows which page is current and reports page changes.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private File file;
    private int pageCount;
    private int currentPage;
    private boolean swipeEnabled = true;
    private boolean swipeHorizontal;
    private OnPageChangeListener pageChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float velocity = swipeHorizontal ? velocityX : velocityY;
                if (swipeEnabled && velocity != 0) {
                    // Each fling steps exactly one page, forward when the fling runs toward the
                    // start of the axis, whereas the library scrolls the document with momentum.
                    showPage(currentPage + (velocity < 0 ? 1 : -1));
                }
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private void showPage(int page) {
        page = Math.max(0, Math.min(page, pageCount - 1));
        if (page == currentPage) {
            return;
        }
        currentPage = page;
        invalidate();
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    /**
     * Counts the page objects of the file; a file whose pages cannot be found counts as one page.
     */
    private static int countPages(File file) {
        // Unlike the library, which opens the document through its PDF engine, this reads the
        // whole file into memory and counts page objects by pattern; a read error gives one page.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            return 1;
        }
        Matcher m = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])").matcher(new String(bytes, StandardCharsets.ISO_8859_1));
        int count = 0;
        while (m.find()) {
            count++;
        }
        return Math.max(1, count);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No page content is rendered, unlike the library: the view shows only the file name and
        // the current page over the page count.
        canvas.drawColor(Color.WHITE);
        if (file == null) {
            return;
        }
        paint.setColor(Color.parseColor("#4d5561"));
        canvas.drawText(file.getName(), getWidth() / 2f, getHeight() / 2f, paint);
        canvas.drawText((currentPage + 1) + " / " + pageCount, getWidth() / 2f,
                getHeight() / 2f + paint.getTextSize() * 1.5f, paint);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private boolean swipe = true;
        private boolean horizontal;
        private OnPageChangeListener onPageChangeListener;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enable) {
            swipe = enable;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            this.horizontal = horizontal;
            return this;
        }

        /**
         * Double taps do nothing in this stand-in.
         */
        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        /**
         * No annotation is drawn in this stand-in.
         */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        /**
         * Encrypted files are not opened in this stand-in.
         */
        public Configurator password(String password) {
            return this;
        }

        /**
         * The scroll handle is ignored here, while the library shows it beside the pages.
         */
        public Configurator scrollHandle(View scrollHandle) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        /**
         * Opens the file at the default page and reports that page.
         */
        public void load() {
            PDFView.this.file = file;
            swipeEnabled = swipe;
            swipeHorizontal = horizontal;
            pageChangeListener = onPageChangeListener;
            pageCount = countPages(file);
            currentPage = -1;
            showPage(defaultPage);
        }
    }
}
