/*
 * Keeps scene elements in one full list and in 100 buckets indexed by each element's type, and
 * maps command names to numeric ids. The constructor creates every bucket and then registers the
 * built-in names, each stored under its decoded form, so getId and getActionsByName can resolve
 * script words. The active list starts as the same object as the full list, so additions land in
 * both until resetVisibleList swaps in a fresh one.
 */
package com.engine.core;

import com.badlogic.gdx.utils.Array;
import com.a.a.scene.element.Element;
import com.engine.core.scene.SceneListener;
import com.a.a.scene.element.SceneCamera;

import java.util.HashMap;

public class ActionRegistry {
	private Array<Element> allActions = new Array<Element>();
	private Array<Element> activeActions = allActions;
	private SceneListener listener;
	/**
	 * One bucket per type id; an element whose type is outside 0 to 99 cannot be stored.
	 */
	private Array<Element>[] actionsById = new Array[100];
	private HashMap<String, Integer> idByName;
	private SceneCamera activeView;

	public int getId(String label) {
		// An unregistered label gives null from the map, and unboxing it throws
		// NullPointerException.
		return idByName.get(label);
	}

	public ActionRegistry register(String label, int id) {
		return mapName(StringDecoder.decode(label), id);
	}

	public Array<Element> getActions(int typeId) {
		return getActions(typeId, true);
	}

	public Array<Element> getActions(int typeId, boolean includeDisabled) {
		Array<Element> result;
		// With true the live bucket itself is returned, so a caller's changes alter the registry;
		// with false a new list holds only the elements whose isEnabled() is false.
		if (includeDisabled) {
			result = actionsById[typeId];
		} else {
			result = new Array<Element>();
			if (actionsById[typeId] != null) {
				for (Element a : actionsById[typeId]) {
					if (!a.isEnabled()) {
						result.add(a);
					}
				}
			}
		}
		return result;
	}

	public void clear() {
		allActions = null;
		actionsById = null;
		idByName = null;
		listener = null;
		activeActions = null;
	}

	public void addAction(Element toAdd) {
		activeActions.add(toAdd);
		actionsById[toAdd.type].add(toAdd);
	}

	public void setListener(SceneListener listener) {
		this.listener = listener;
	}

	public void addAll(Array<Element> toAdd) {
		// The bucket is chosen from the first element's type, so the list must not be empty and
		// every element in it must share that type.
		Array<Element> subset = actionsById[toAdd.get(0).type];
		// Removing by identity first means re-added elements move to the end instead of appearing
		// twice.
		subset.removeAll(toAdd, true);
		activeActions.removeAll(toAdd, true);
		subset.addAll(toAdd);
		activeActions.addAll(toAdd);
	}

	public void addMany(Element... toAdd) {
		Array<Element> subset = actionsById[toAdd[0].type];
		for (Element a : toAdd) {
			subset.removeValue(a, true);
			activeActions.removeValue(a, true);
		}
		subset.addAll(toAdd);
		activeActions.addAll(toAdd);
	}

	public SceneCamera getActiveView() {
		return activeView;
	}

	public void setActiveView(SceneCamera view) {
		activeView = view;
	}

	public SceneListener getListener() {
		return listener;
	}

	public ActionRegistry mapName(String label, int id) {
		// Ids of zero or below are not stored.
		if (id > 0)
			idByName.put(label, id);
		return this;
	}

	public Array<Element> getActionsByName(String label) {
		return getActions(idByName.get(label), false);
	}

	public void removeAction(Element target) {
		// The null checks let removal run after clear().
		if (allActions != null)
			allActions.removeValue(target, true);
		if (actionsById != null)
			actionsById[target.type].removeValue(target, true);
	}

	public Array<Element> getAllActions() {
		return allActions;
	}

	public void clearAll() {
		allActions.clear();
		for (int i = 0; i < 100; i++) {
			actionsById[i].clear();
		}
	}

	public void resetVisibleList() {
		activeActions = new Array<Element>();
	}

	@SuppressWarnings("unchecked")
	public ActionRegistry() {
		for (int i = 0; i < 100; i++) {
			actionsById[i] = new Array<Element>();
		}

		idByName = new HashMap<String, Integer>();

		// Ids 1, 3, 5 and 7 match EntityFactory's built-in types, 20 to 26 are read by
		// ScriptRunner.parseEasing and 30 to 38 by its applyCommand.
		register("fegfhiheebhcgfgb", 1);
		register("fdhahcgjhegf", 3);
		register("eggbgogdhjfegfhihe", 4);
		register("edhfhchegbgjgo", 5);
		register("eggbgegfhc", 7);
		register("eegfhdhehcgphjebgdgdgfhdhdgphc", 20);
		register("fagphdgjhegjgpgofiebgdgdgfhdhdgphc", 21);
		register("fagphdgjhegjgpgofjebgdgdgfhdhdgphc", 22);

		register("fdgdgbgmgfebgdgdgfhdhdgphc", 23);
		register("fggjhdgjgcgmgfebgdgdgfhdhdgphc", 24);
		register("fcgphegbhegjgpgoebgdgdgfhdhdgphc", 25);
		register("ebgmhagigbebgdgdgfhdhdgphc", 26);

		register("ebgdhegjgpgofehhgfgfgo", 30);
		register("eegfgmgbhjfehhgfgfgo", 31);
		register("fcgbgogegpgneegfgmgbhjfehhgfgfgo", 32);

		register("eegfhdhehcgphjepgcgkgfgdhefehhgfgfgo", 33);
		register("efgmgbhdhegjgdephfhefehhgfgfgo", 34);
		register("emgjgogfgbhcfehhgfgfgo", 35);
		register("ephfhefbhfgbhchegjgdfehhgfgfgo", 36);

		register("ephfhefbhfgjgohegjgdfehhgfgfgo", 37);

		register("efhihagpgogfgohegjgbgmephfhefehhgfgfgo", 38);

	}
}
