package com.app.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Runs GameActivity under Robolectric and does the GL thread's part by hand; the GPU is a GL20
 * stand-in (the device) that hands out ids and reports every shader and program as built.
 */
public class GameHost {
	@Implements(AndroidGraphics.class)
	public static class ShadowAndroidGraphics {
		@Implementation
		protected boolean checkGL20() {
			return true;
		}
	}

	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;
	public final GameScreen screen;
	private final AndroidGraphics graphics;
	private final GL10 gl10 = (GL10) device(GL10.class);

	/**
	 * files: pairs of an internal path and the text that the program reads there instead.
	 */
	public GameHost(String... files) {
		this(true, files);
	}

	/** surface: whether the GL thread's part (create()) runs now, else at surface(). */
	public GameHost(boolean surface, String... files) {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		if (files.length > 0) {
			replaceFiles(files);
		}
		screen = (GameScreen) activity.getApplicationListener();
		graphics = (AndroidGraphics) activity.getGraphics();
		if (surface) {
			surface();
		}
	}

	public void surface() {
		graphics.setGL20((GL20) device(GL20.class));
		graphics.onSurfaceChanged(gl10, GameScreen.WIDTH, GameScreen.HEIGHT);
	}

	private static void replaceFiles(String... files) {
		Map<String, FileHandle> replaced = new HashMap<>();
		try {
			for (int i = 0; i < files.length; i += 2) {
				File file = File.createTempFile("internal", ".txt");
				file.deleteOnExit();
				Files.write(file.toPath(), files[i + 1].getBytes(StandardCharsets.UTF_8));
				replaced.put(files[i], new FileHandle(file));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		com.badlogic.gdx.Files real = Gdx.files;
		Gdx.files = (com.badlogic.gdx.Files) Proxy.newProxyInstance(GameHost.class.getClassLoader(),
				new Class<?>[] { com.badlogic.gdx.Files.class }, (proxy, method, args) -> {
					if (method.getName().equals("internal") && replaced.containsKey(args[0])) {
						return replaced.get(args[0]);
					}
					return method.invoke(real, args);
				});
	}

	/** No network: the device has no active connection. */
	public static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** The preferences behind the program's data source 1. */
	public static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(GameScreen.PREFERENCES, Context.MODE_PRIVATE);
	}

	public game.engine.GameScreen table() {
		return screen.getScene().getTable();
	}

	/** Renders frames of 16 ms, with the clock advanced and the UI thread idled between them. */
	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			graphics.onDrawFrame(gl10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Touch down and up at a point of the table (y up, as the camera shows it). */
	public void touch(int x, int y) {
		int screenY = GameScreen.HEIGHT - y;
		screen.getInputHandler().touchDown(x, screenY, 0, 0);
		screen.getInputHandler().touchUp(x, screenY, 0, 0);
	}

	private static Object device(Class<?> type) {
		AtomicInteger ids = new AtomicInteger(1);
		return Proxy.newProxyInstance(GameHost.class.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			String name = method.getName();
			Class<?> r = method.getReturnType();
			if (name.startsWith("glGen") || name.startsWith("glCreate")) {
				return ids.getAndIncrement();
			}
			if (name.endsWith("iv") && args[args.length - 1] instanceof IntBuffer) {
				IntBuffer out = (IntBuffer) args[args.length - 1];
				out.put(out.position(), 1);
			}
			if (r == String.class) {
				return "";
			}
			if (r == int.class) {
				return 0;
			}
			if (r == boolean.class) {
				return false;
			}
			if (r == float.class) {
				return 0f;
			}
			return null;
		});
	}
}
