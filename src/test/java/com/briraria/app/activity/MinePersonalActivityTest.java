/*
 * Drives the profile-editing screen end to end under Robolectric. Each test logs in as a seeded
 * phone number and reaches the screen from the home activity's Me tab. It then plays the system
 * picker, camera, cropper and field-editing screen by feeding their results back through the
 * activity shadow. Avatar changes are checked three ways: against the presenter's cached avatar,
 * the fake server's users table and the bytes the server returns. Field edits are checked against
 * the screen's labels and the stored row. The helpers must run in the order the app starts
 * activities, because each takes the next started intent from the shadow.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.bean.UserInfoBean;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Editing the profile (avatar through crop and upload, nickname and the other fields). */
@RunWith(RobolectricTestRunner.class)
public class MinePersonalActivityTest {
    /**
     * Bytes the fake cropper writes as the cropped image. assertAvatarServed downloads exactly
     * this many bytes and compares them, so the upload must carry them unchanged. ISO_8859_1 turns
     * each character into one byte.
     */
    private static final byte[] PICTURE = "\u0089PNG avatar picture".getBytes(StandardCharsets.ISO_8859_1);

    /**
     * Kept from personal() so the first test can later switch tabs on the same home activity and
     * read the Me tab's name label.
     */
    private HomeActivity home;

    /** Logs in, opens the Me tab and taps the avatar, as the user reaches the profile screen. */
    private MinePersonalActivity personal(String phone) throws Exception {
        AppRoute.login(phone, "123456");
        home = AppRoute.home();
        home.findViewById(R.id.ah_tabMine).performClick();
        // The condition is never true, so this call only pauses for about 300 ms, letting the Me
        // tab's views come up before the avatar is clicked.
        AppRoute.waitFor(300, () -> false);
        home.findViewById(R.id.fm_mineHeaderAvaster).performClick();
        MinePersonalActivity screen = AppRoute.open(AppRoute.nextStarted(3000));
        // Waits until the email label is non-empty, which shows the user info has loaded, so later
        // edits do not race that first load.
        assertTrue(AppRoute.waitFor(5000, () -> !"".equals(text(screen, R.id.amp_emailTv))));
        return screen;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static JSONObject storedUser(String phone) {
        // Scans the fake server's users table in order. It returns null when no row has the phone,
        // so callers that read a field fail with NullPointerException for an unseeded number.
        for (JSONObject u : AppRoute.server().table("users")) if (phone.equals(u.getString("user_phone"))) return u;
        return null;
    }

    /** Plays the system cropper: writes the picture where the crop intent asks and returns OK. */
    private static void crop(MinePersonalActivity screen, ShadowActivity.IntentForResult cropRequest) throws Exception {
        // The crop request must use the camera crop action with request code 112; the camera
        // capture in the second test uses 111.
        assertEquals("com.android.camera.action.CROP", cropRequest.intent.getAction());
        assertEquals(112, cropRequest.requestCode);
        // The app names the crop destination in the "output" extra. The test writes PICTURE to
        // that path itself, as the real cropper would, then reports RESULT_OK with no data intent.
        Uri output = cropRequest.intent.getParcelableExtra("output");
        try (OutputStream out = new FileOutputStream(new File(output.getPath()))) {
            out.write(PICTURE);
        }
        shadowOf(screen).receiveResult(cropRequest.intent, Activity.RESULT_OK, null);
    }

    /** The avatar the app now shows comes from the configured server, which serves the uploaded picture. */
    private static void assertAvatarServed(String phone, String before) throws Exception {
        // Waits until the presenter's avatar differs from the one captured before the change,
        // which means the upload finished and a new URL was stored.
        assertTrue(AppRoute.waitFor(8000, () -> !before.equals(UserInfoControlPresenter.getUserAvatar())));
        String shown = UserInfoControlPresenter.getUserAvatar();
        assertEquals(storedUser(phone).getString("user_avatar"), shown);
        assertTrue(shown, shown.startsWith(AppRoute.server().baseUrl().replace("api/v4/", "uploads/file/")));
        try (InputStream in = new URL(shown).openStream()) {
            byte[] got = new byte[PICTURE.length];
            // Relies on one read returning the whole picture, which is only reasonable for a
            // payload as short as PICTURE.
            assertEquals(PICTURE.length, in.read(got));
            assertArrayEquals(PICTURE, got);
        }
    }

    /**
     * Clicks a profile row, opens the ChangeOtherInfoActivity it started for result, types the
     * value and saves. It returns the result intent if the edit screen finished, or null if the
     * screen stayed open because the edit was refused. The toast is reset just before saving, so
     * an old toast cannot end the wait early.
     */
    private Intent edit(MinePersonalActivity screen, int row, String value) throws Exception {
        screen.findViewById(row).performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        ChangeOtherInfoActivity change = AppRoute.open(request);
        ((EditText) change.findViewById(R.id.acoi_newChange)).setText(value);
        ShadowToast.reset();
        change.findViewById(R.id.acoi_saveSave).performClick();
        // Waits for either outcome: finishing means the edit was accepted, while a toast without
        // finishing means it was refused.
        AppRoute.waitFor(5000, () -> change.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return change.isFinishing() ? shadowOf(change).getResultIntent() : null;
    }

    /**
     * Gallery path: the dialog's screenshot button starts ACTION_PICK, the picked content URI
     * leads to a crop request, and the cropped file is uploaded. The nickname and email are then
     * edited and checked on screen, on the server and on the Me tab.
     */
    @Test
    public void galleryAvatarAndNicknameReachServerAndMeTab() throws Exception {
        MinePersonalActivity screen = personal("13800000003");
        String before = UserInfoControlPresenter.getUserAvatar();
        screen.findViewById(R.id.amp_headerRoot).performClick();
        AppRoute.latestDialog().findViewById(R.id.image_screenshot).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        crop(screen, shadowOf(screen).getNextStartedActivityForResult());
        assertAvatarServed("13800000003", before);

        // nanoTime modulo 100000 adds a suffix of at most five digits, so repeated runs tend to
        // pick a nickname not already stored.
        String nick = "昵称" + System.nanoTime() % 100000;
        Intent result = edit(screen, R.id.amp_nickNameRoot, nick);
        assertEquals("更新成功!", ShadowToast.getTextOfLatestToast());
        // The test itself delivers the edit screen's result to the profile screen, which sets its
        // label from that intent.
        shadowOf(screen).receiveResult(new Intent(screen, ChangeOtherInfoActivity.class), Activity.RESULT_OK, result);
        assertEquals(nick, text(screen, R.id.amp_nickNameTv));
        assertEquals(nick, storedUser("13800000003").getString("display_name"));

        String mail = "me" + System.nanoTime() % 100000 + "@mail.example";
        shadowOf(screen).receiveResult(new Intent(screen, ChangeOtherInfoActivity.class), Activity.RESULT_OK, edit(screen, R.id.amp_emailRoot, mail));
        assertEquals(mail, text(screen, R.id.amp_emailTv));
        assertEquals(mail, storedUser("13800000003").getString("user_email"));

        // Switching to another tab and back makes the Me tab show the name again, and it must now
        // show the new nickname.
        home.findViewById(R.id.ah_tabInfo).performClick();
        home.findViewById(R.id.ah_tabMine).performClick();
        assertTrue(AppRoute.waitFor(5000, () -> nick.equals(text(home, R.id.fm_nameN))));
    }

    /**
     * Camera path: without the CAMERA and WRITE_EXTERNAL_STORAGE grants, the first tap only starts
     * a permission request. Once both are granted, the tap starts ACTION_IMAGE_CAPTURE with code
     * 111, and an OK result with no data leads to a crop whose input is a content URI.
     */
    @Test
    public void cameraNeedsPermissionThenGoesThroughCropAndUpload() throws Exception {
        MinePersonalActivity screen = personal("13800000002");
        String before = UserInfoControlPresenter.getUserAvatar();
        screen.findViewById(R.id.amp_headerRoot).performClick();
        AppRoute.latestDialog().findViewById(R.id.image_camerar).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivityForResult().intent.getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.amp_headerRoot).performClick();
        AppRoute.latestDialog().findViewById(R.id.image_camerar).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(111, capture.requestCode);
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult cropRequest = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("content", cropRequest.intent.getData().getScheme());
        crop(screen, cropRequest);
        assertAvatarServed("13800000002", before);
    }

    /**
     * Both a blank nickname and the name held by 13800000001 stay on the edit screen with their
     * own toast, and the stored name of 13800000002 never becomes the taken one.
     */
    @Test
    public void emptyOrTakenNicknameIsRefused() throws Exception {
        MinePersonalActivity screen = personal("13800000002");
        String taken = storedUser("13800000001").getString("display_name");
        assertNull(edit(screen, R.id.amp_nickNameRoot, ""));
        assertEquals("请输入信息!", ShadowToast.getTextOfLatestToast());
        assertNull(edit(screen, R.id.amp_nickNameRoot, taken));
        assertEquals("该昵称已被使用", ShadowToast.getTextOfLatestToast());
        assertFalse(taken.equals(storedUser("13800000002").getString("display_name")));
    }
}
