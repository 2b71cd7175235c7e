/*
 * Robolectric tests of the tool screens, each driving real activities through the Screens helper:
 * a screen is opened from an Intent, views are tapped by id, and the test then reads the next
 * started Intent, the result Intent, the clipboard, a toast or the collected screen texts. Tests
 * that need an account call Screens.login first. serverLog redirects System.out so a test can read
 * the server lines printed while an action runs, and can wait for a given command to appear.
 * UpdateActivity's test reuses the app-wide RoadShowApp.upgrade object and changes its status in
 * place.
 */
package com.jalbetia.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.webkit.WebView;
import com.jalbetia.finance.activity.dxzf.DxzfPublishActivity;
import com.jalbetia.finance.activity.me.InvestProfitActivity;
import com.jalbetia.finance.activity.me.MeAboutActivity;
import com.jalbetia.finance.activity.me.MeFeedbackActivity;
import com.jalbetia.finance.activity.me.MeSettingActivity;
import com.jalbetia.finance.activity.tool.PDFViewerActivity;
import com.jalbetia.finance.activity.tool.PdfVNewActivity;
import com.jalbetia.finance.activity.tool.PicBrowserActivity;
import com.jalbetia.finance.activity.tool.RemarkActivity;
import com.jalbetia.finance.activity.tool.RoadshowBrowserActivity;
import com.jalbetia.finance.activity.tool.SelectItemActivity;
import com.jalbetia.finance.activity.tool.UpdateActivity;
import com.jalbetia.finance.base.RoadShowApp;
import com.jalbetia.finance.model.SelectItem;
import com.jalbetia.finance.model.Upgrade;
import com.jalbetia.finance.net.HttpApi;
import com.jalbetia.finance.util.MobEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Tools: the PDF download and viewer, image upload and viewers, item picking, sharing, tracking. */
@RunWith(AppRunner.class)
public class ToolTest {

    /** What the server stand-in logs while action runs, until the log holds until. */
    static String serverLog(Runnable action, String until) {
        // The original stream is saved so the finally block can put it back even when the action
        // or the wait throws; without that, every later test would print into this buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer at once, so the polling below sees it
        // without an explicit flush.
        System.setOut(new PrintStream(log, true));
        try {
            action.run();
            // The wait's result is ignored: if `until` never shows up, the log is still returned
            // and the caller's assertion fails with the whole log as its message.
            Screens.waitFor(() -> log.toString().contains(until));
        } finally {
            System.setOut(out);
        }
        return log.toString();
    }

    @Test
    public void aPdfIsDownloadedOpenedAndItsLinkShared() throws Exception {
        Screens.login();
        String[] url = new String[1];
        Map<String, String> params = new TreeMap<>();
        params.put(HttpApi.commandKey, "smallFundRequirementGet.cmd"); // the seed order's contract
        params.put("id", "4501");
        // With (?s) the dot also spans newlines, and the greedy leading .* makes the group catch
        // the last http URL ending in .pdf that contains no quote or backslash. If nothing
        // matches, replaceAll returns the reply unchanged, so url[0] still becomes non-null. The
        // one-slot array lets the callback, which may run later, hand its value out of the lambda.
        HttpApi.requestWithoutCache(params, s -> url[0] = s.replaceAll("(?s).*(http[^\"\\\\]+\\.pdf).*", "$1"), null);
        assertTrue(Screens.waitFor(() -> url[0] != null));
        Activity viewer = Screens.open(new Intent(RuntimeEnvironment.getApplication(), PDFViewerActivity.class)
                .putExtra("pdfUrl", url[0]).putExtra("title", "预览合同"));
        // The Intent that the viewer starts is only read here. It shows the viewer's hand-off to
        // PdfVNewActivity, carrying a local file path.
        Intent next = Screens.next(viewer);
        assertEquals(PdfVNewActivity.class.getName(), next.getComponent().getClassName());
        // ISO-8859-1 maps each byte to exactly one char, so the file's first four bytes can be
        // compared with the PDF header whatever binary data follows.
        assertTrue(new String(Files.readAllBytes(new File(next.getStringExtra("pdfFilePath")).toPath()), "ISO-8859-1").startsWith("%PDF"));
        Activity pdf = Screens.open(next);
        assertTrue(Screens.texts(pdf).contains("预览合同"));
        // The share sheet has to be opened before its link option exists. The link it copies must
        // equal the URL parsed from the server reply above.
        pdf.findViewById(R.id.ivShare).performClick();
        pdf.findViewById(R.id.tv_share_link).performClick();
        ClipboardManager clip = (ClipboardManager) pdf.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url[0], clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aPhoneLinkInTheBrowserOpensTheDialer() throws Exception {
        Activity a = Screens.open(new Intent(RuntimeEnvironment.getApplication(), RoadshowBrowserActivity.class)
                .putExtra("URL", "about:blank").putExtra("title", "路演"));
        WebView web = (WebView) a.findViewById(R.id.wv_content);
        // The WebViewClient is called directly with a tel: URL, as happens when a page link is
        // followed; about:blank itself has no link to tap.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:010-55550100转8");
        Intent dial = Screens.next(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The character in front of the extension digit is expected to become a comma, which
        // dialers treat as a pause, so the dialer receives 010-55550100,8.
        assertEquals("tel:010-55550100,8", dial.getDataString());
    }

    @Test
    public void feedbackCarriesUploadedImagesThatTheBrowserShows() throws Exception {
        Screens.login();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a phone
        MeFeedbackActivity a = Screens.open(MeFeedbackActivity.class);
        LinearLayout slots = (LinearLayout) a.findViewById(R.id.llUploadImageContainer);
        ((RelativeLayout) slots.getChildAt(0)).getChildAt(0).performClick();
        a.findViewById(R.id.btn_bottom_photo_album).performClick();
        // The album request is captured rather than run, so the test can answer it itself with
        // receiveResult.
        Intent album = Shadows.shadowOf(a).getNextStartedActivity();
        File photo = new File(a.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40x30 bitmap is written as a real PNG, so decoding from the returned Uri has valid
            // data to work on.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // A second child in the container is taken as the sign that the picked image was placed.
        // The poll allows for placement that finishes after the result arrives.
        assertTrue(Screens.waitFor(() -> slots.getChildCount() == 2));
        ((EditText) a.findViewById(R.id.et_feedback)).setText("希望增加提醒");
        // The commit runs inside serverLog so its request lines are captured; the capture waits
        // until feedback.cmd appears.
        String log = serverLog(() -> a.findViewById(R.id.tvCommit).performClick(), "feedback.cmd");
        // The log is passed as the assertion message, so a failure shows what the server answered.
        assertTrue(log, log.contains("feedback.cmd -> {\"result\":1"));
        // the first slot now shows the uploaded image: it opens the browser
        ((RelativeLayout) slots.getChildAt(0)).getChildAt(0).performClick();
        Intent browse = Screens.next(a);
        // The URLs travel inside a nested Bundle that uses the same key as the extra holding it.
        String[] urls = browse.getBundleExtra("picUrls").getStringArray("picUrls");
        // Exactly one URL is expected, and it must contain /files/, the path part this test
        // expects of an uploaded image.
        assertTrue(urls.length == 1 && urls[0].contains("/files/"));
        Activity pics = Screens.open(browse);
        assertTrue(pics instanceof PicBrowserActivity);
        // The pager's first child is taken as the first page's ImageView. Its drawable appears
        // only after the image loads, hence the wait.
        ImageView page = (ImageView) ((ViewGroup) pics.findViewById(R.id.rvpPicBrowser)).getChildAt(0);
        assertTrue(Screens.waitFor(() -> page.getDrawable() != null));
    }

    @Test
    public void pickedItemsAndTheRemarkGoBackToTheCaller() throws Exception {
        ArrayList<SelectItem> items = new ArrayList<>();
        items.add(new SelectItem(false, "营业执照", 0));
        items.add(new SelectItem(false, "财务报表", 0));
        Bundle b = new Bundle();
        b.putParcelableArrayList("itemList", items);
        // `other` carries the remark text; it starts empty, so the typed text is the only remark
        // returned.
        Activity a = Screens.open(new Intent(RuntimeEnvironment.getApplication(), SelectItemActivity.class)
                .putExtra("title", "需要提交的资料清单").putExtra("itemList", b).putExtra("other", ""));
        ((LinearLayout) a.findViewById(R.id.llSelectItems)).getChildAt(1).performClick();
        ((EditText) a.findViewById(R.id.etRemark)).setText("公司章程");
        // The confirm button in the title bar sets the result Intent, and the shadow exposes it
        // without any caller having to receive it.
        a.findViewById(R.id.tv_right1).performClick();
        Intent result = Shadows.shadowOf(a).getResultIntent();
        ArrayList<SelectItem> back = result.getBundleExtra("itemList").getParcelableArrayList("itemList");
        assertTrue(!back.get(0).checked && back.get(1).checked);
        assertEquals("公司章程", result.getStringExtra("other"));
    }

    @Test
    public void aRemarkIsEditedInTheMiddle() throws Exception {
        Bundle b = new Bundle();
        b.putParcelableArrayList("itemList", new ArrayList<SelectItem>());
        // The picker is opened with no items and a prefilled remark, so only its remark field is
        // exercised.
        Activity pick = Screens.open(new Intent(RuntimeEnvironment.getApplication(), SelectItemActivity.class)
                .putExtra("title", "需要提交的资料清单").putExtra("itemList", b).putExtra("other", "公司章程"));
        Activity remark = Screens.open(new Intent(RuntimeEnvironment.getApplication(), RemarkActivity.class).putExtra("content", "公司章程"));
        // The same edit check runs on the remark field of the picker and on that of
        // RemarkActivity.
        for (EditText et : new EditText[] {(EditText) pick.findViewById(R.id.etRemark), (EditText) remark.findViewById(R.id.et_remark)}) {
            // With the cursor after the second char, inserting one char must leave the cursor at
            // 3, right after the insert, and not at 5, the end of the text.
            et.setSelection(2);
            et.getText().insert(2, "的");
            assertEquals("公司的章程", et.getText().toString());
            assertEquals(3, et.getSelectionEnd());
        }
    }

    @Test
    public void sharingTheIncomeGoesThroughTheShareStandIn() {
        Screens.login();
        InvestProfitActivity a = Screens.open(InvestProfitActivity.class);
        // The total is filled in after loading, so the share button is pressed only once that text
        // is non-empty.
        assertTrue(Screens.waitFor(() -> ((android.widget.TextView) a.findViewById(R.id.tvTotalMoney)).getText().length() > 0));
        a.findViewById(R.id.img_right1).performClick();
        a.findViewById(R.id.tvWechat).performClick();
        // Robolectric has no WeChat client installed, so the share path is expected to end in this
        // toast.
        assertTrue(Screens.waitFor(() -> "微信客户端不可用".equals(MeTest.toast())));
    }

    @Test
    public void sharingAPdfTellsWhenWechatIsMissing() throws Exception {
        Activity pdf = Screens.open(new Intent(RuntimeEnvironment.getApplication(), PdfVNewActivity.class)
                .putExtra("pdfUrl", "http://m.app.example/a.pdf").putExtra("title", "预览合同"));
        pdf.findViewById(R.id.ivShare).performClick();
        pdf.findViewById(R.id.tv_share_wechat).performClick();
        assertTrue(Screens.waitFor(() -> "微信客户端不可用".equals(MeTest.toast())));
    }

    @Test
    public void trackedEventsAreSentToTheServerInBatches() {
        String log = serverLog(() -> {
            // Thirty-two identical events are tracked, and the test expects them to leave as one
            // batch command; the capture holds until that command is logged.
            for (int i = 0; i < 32; i++) MobEvent.trackEvent("dz", 71);
        }, "batchSubmitBuriedPointer.cmd");
        assertTrue(log, log.contains("batchSubmitBuriedPointer.cmd -> {\"result\":1"));
    }

    @Test
    public void theTypeSheetOfAPlacementShowsTheTypesItPicks() {
        Screens.login();
        Activity p = Screens.open(DxzfPublishActivity.class);
        p.findViewById(R.id.rlPublishType).performClick();
        // The types are joined with the same " | " separator that Screens.texts uses, so the whole
        // resource array must appear in order, followed directly by the cancel entry.
        String types = String.join(" | ", p.getResources().getStringArray(R.array.roadshow_dxzf_type));
        assertTrue(Screens.texts(p), Screens.texts(p).contains(types + " | 取消"));
    }

    @Test
    public void theSettingsEndWithTheLogoutButton() {
        Screens.login();
        Activity settings = Screens.open(MeSettingActivity.class);
        // endsWith pins these two labels as the last texts on the screen, in this order; the
        // trailing separator comes from the way the texts are joined.
        assertTrue(Screens.texts(settings), Screens.texts(settings).endsWith("修改密码 | 退出登录 |"));
    }

    @Test
    public void theUpdateDialogShowsOnlyTheButtonsOfItsKind() throws Exception {
        Screens.login();
        Activity about = Screens.open(MeAboutActivity.class);
        // The shared Upgrade object is changed and reused for both passes, so after the test its
        // status is left at 2.
        Upgrade upgrade = RoadShowApp.upgrade;
        for (int status : new int[] {1, 2}) { // 2: a forced update, which can't be put off
            upgrade.updateStatus = status;
            // Each pass opens a new UpdateActivity, and the dialog it shows is read as the latest
            // one that ShadowDialog saw.
            Screens.open(new Intent(about, UpdateActivity.class).putExtra("upgrade", upgrade));
            Dialog offer = ShadowDialog.getLatestDialog();
            StringBuilder shown = new StringBuilder();
            Screens.collect(offer.getWindow().getDecorView(), shown);
            // Status 1 must end with both buttons and status 2 with only the update button, each
            // following the change-notes text.
            assertTrue(shown.toString(), shown.toString().endsWith(status == 1 ? "修复已知问题 | 立即更新 | 以后再说 | " : "修复已知问题 | 立即更新 | "));
        }
    }
}
