/*
 * create() must run before render(), because it sets the camera, render queue and scene that
 * render() uses. The scene and the sound group are built on first use and kept, so getScene() and
 * createActorGroup() return the same object on each call after that. Each frame advances the
 * scene's tweens and then the table, clears the screen to dark green, and draws every registry
 * entry through the render queue.
 */
package com.app.game;

import aurelienribon.tweenengine.Tween;

import com.a.a.scene.TouchController;
import com.a.a.scene.element.SceneCamera;
import com.a.a.scene.element.Element;
import com.app.log.LogDelegate;
import com.app.render.ElementRenderer;
import com.app.render.RenderQueue;
import com.app.render.TintRenderer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.engine.core.ActorGroup;
import com.engine.core.GameContext;
import com.engine.core.ScriptRunner;

/**
 * The libGDX listener that GameActivity hands to libGDX: it loads the preferences, language,
 * atlas, fonts and sounds, sets up the camera, renderers and touch, and runs the table's scene.
 */
public class GameScreen extends GameContext {
	public static final String PREFERENCES = "settings";
	public static final String ATLAS = "gfx/game.atlas";
	public static final String FONT = "gfx/lsans-15.fnt";
	public static final int WIDTH = 800;
	public static final int HEIGHT = 480;
	/**
	 * Atlas regions by index: Particle.life picks one of them.
	 */
	static final String[] REGIONS = new String[26];

	static {
		for (int i = 0; i < REGIONS.length; i++) {
			REGIONS[i] = "p" + i;
		}
	}

	private final boolean soundEnabled;
	private final TouchController input;
	private ActorGroup sounds;
	private GameScene scene;
	private SceneCamera camera;
	private RenderQueue renderQueue;

	public GameScreen(LogDelegate log, boolean soundEnabled) {
		super(log);
		this.soundEnabled = soundEnabled;
		log.handleEvent(this);
		input = new TableInput(this);
	}

	public void loadPreferences() {
		getDataSources().getSource(1).load(PREFERENCES);
	}

	@Override
	public void create() {
		loadPreferences();
		getDataSources().loadLanguage();
		getAtlasHolder().setNames(FONT);
		getAtlasHolder().queueAtlas(ATLAS);
		createActorGroup().queueLoad();
		// Blocks until the queued atlas, font and sounds have loaded, which the region lookup and
		// finishLoad below need.
		getAssets().finishLoading();
		getAtlasHolder().loadRegions(ATLAS, REGIONS);
		createActorGroup().finishLoad();
		// soundEnabled, given to the constructor, turns the whole sound group on or off.
		createActorGroup().setEnabled(soundEnabled);

		camera = new SceneCamera();
		// With y pointing up, the view always spans 800 by 480 world units, whatever the screen
		// size.
		camera.setToOrtho(false, WIDTH, HEIGHT);
		getRegistry().setActiveView(camera);
		input.setCamera(camera);
		// 53 is the type that ViewElement reports.
		input.setLayer(53);
		// The tint renderer is registered first, then the element renderer.
		renderQueue = new RenderQueue(this).register(new TintRenderer(this, WIDTH, HEIGHT)).register(new ElementRenderer(this));

		// Builds the scene here if no earlier call did, so scene is set for the lines below.
		getScene();
		// The accessor is registered before begin(), so tweens that begin() starts on elements can
		// find it.
		Tween.registerAccessor(Element.class, scene.animator);
		scene.begin();
		getLog().stop();
	}

	@Override
	public void render() {
		float delta = Gdx.graphics.getDeltaTime();
		scene.tweens.update(delta);
		scene.update(delta);
		Gdx.gl.glClearColor(0f, 0.35f, 0.1f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		renderQueue.render(getRegistry().getAllActions());
	}

	@Override
	public void pause() {
		getLog().pause();
	}

	@Override
	public void resume() {
		// Calls stop() on the log, as create() does when it ends.
		getLog().stop();
	}

	@Override
	public void dispose() {
		getLog().dispose();
	}

	/**
	 * Built on first use, like GameContext's services: before create() it is there but not ready.
	 */
	public GameScene getScene() {
		if (scene == null) {
			scene = new GameScene(this);
		}
		return scene;
	}

	public TouchController getInputHandler() {
		return input;
	}

	@Override
	public ScriptRunner getScriptRunner() {
		return scene;
	}

	@Override
	public ActorGroup createActorGroup() {
		if (sounds == null) {
			sounds = new SoundGroup(this);
		}
		return sounds;
	}
}
