/*
 * Indexes asset descriptions from GameData by name and queues each node on assetManager according
 * to its kind, so assets can later be fetched by name through static getters. The constructor
 * indexes the "Atlas" group and then loads the "First" group. loadGroup registers a group's nodes
 * before queuing them, so their names resolve afterwards. updateLoading is meant to be called
 * repeatedly: it runs the static onLoaded callback once assetManager.h0() returns true and reports
 * assetManager.S() to progressListener. On WebGL, Sound and Music nodes go to the H5 natives
 * instead of assetManager. Every static getter reads the single static instance, so a library must
 * be constructed first.
 */
package app.runtime;

import CalmeVo.AssetLoading.AssetNode;
import CalmeVo.AssetLoading.GameData;
import CalmeVo.H5;

import g.b.a.q.f.i_2;
import g.b.a.q.f.p;
import g.b.a.u.s.f_2;
import g.b.a.u.s.l_2;
import g.b.a.u.s.m_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetLibrary {

	/**
	 * Last constructed library; every static accessor reads through it.
	 */
	public static AssetLibrary instance;
	public static Runnable onLoaded;
	public static GameSettings.Callback<Float> progressListener;

	public List<String> loadedGroups = new ArrayList<>();
	public Map<String, AssetNode> nodesByName = new HashMap<>();
	public g.b.a.q.e_2 assetManager;
	public GameData gameData;

	/**
	 * The onLoaded parameter, not the static field, is handed to loadGroups, so it runs during
	 * construction.
	 */
	public AssetLibrary(GameData data, Runnable onLoaded) {
		instance = this;
		assetManager = new g.b.a.q.e_2();
		gameData = data;
		for (AssetNode node : data.groups.get("Atlas"))
			nodesByName.put(node.name, node);
		loadGroups(onLoaded, "First");
	}

	/**
	 * Looks the name up in nodesByName and passes that node's url to assetManager; an unknown name
	 * gives a null node and a NullPointerException.
	 */
	public static <T> T getAsset(String name, Class<T> type) {
		AssetNode node = instance.nodesByName.get(name);
		return instance.assetManager.x(node.url, type);
	}

	public static void updateLoading() {
		// Progress is reported only while an onLoaded callback is pending, because of this early
		// return.
		if (instance == null || onLoaded == null) return;
		if (instance.assetManager.h0()) {
			// The field is cleared before the call, so the old callback never runs twice and a
			// callback that installs a new onLoaded keeps it.
			Runnable callback = onLoaded;
			onLoaded = null;
			callback.run();
		}
		if (progressListener != null)
			progressListener.accept(instance.assetManager.S());
	}

	public static g.b.a.u.s.b_2 getBitmapFont(String name) {
		return getAsset(name, g.b.a.u.s.b_2.class);
	}

	public final void loadNodes(List<AssetNode> nodes) {
		if (nodes == null) return;
		for (AssetNode node : nodes) loadNode(node);
	}

	public static g.b.a.r.a getMusic(String name) {
		return getAsset(name, g.b.a.r.a.class);
	}

	public static AssetNode getNode(String name) {
		return instance.nodesByName.get(name);
	}

	public static f_2 getParticleEffect(String name) {
		return getAsset(name, f_2.class);
	}

	public static g.b.a.r.b_2 getSound(String name) {
		return getAsset(name, g.b.a.r.b_2.class);
	}

	public static m_2 getTextureRegion(String name) {
		AssetNode node = instance.nodesByName.get(name);
		// A node with an empty pack, or whose pack names no known node, is a standalone texture
		// wrapped in a new m_2. Otherwise the region named after this node is taken from the pack
		// node's l_2 asset, the type loadNode queues for TextureAtlas nodes.
		if (node.pack.equals("") || !instance.nodesByName.containsKey(node.pack))
			return new m_2(instance.assetManager.x(node.url, g.b.a.u.m_2.class));
		else {
			AssetNode pack = instance.nodesByName.get(node.pack);
			return instance.assetManager.x(pack.url, l_2.class).l(name);
		}
	}

	public void loadNode(AssetNode node) {
		if (assetManager.Y(node.url)) return;
		switch (node.kind) {
			case Texture:
				p.b_2 textureParams = new p.b_2();
				// One chained assignment sets both texture parameter fields to Linear.
				textureParams.g_4 = textureParams.f = g.b.a.u.m_2.b_2.Linear;
				assetManager.a0(node.url, g.b.a.u.m_2.class, textureParams);
				break;
			case TextureAtlas:
				assetManager.Z(node.url, l_2.class);
				break;
			case Sound:
				// On WebGL the sound never enters assetManager, so it can't be fetched through
				// getSound; SoundManager plays through H5 there instead.
				if (GameSettings.isWebGl())
					H5.LoadSound_H5(node.url);
				else
					assetManager.Z(node.url, g.b.a.r.b_2.class);
				break;
			case Particle:
				i_2.a effectParams = new i_2.a();
				// An effect whose pack is P looks for a node named P_Atlas, e.g. pack "Fire" uses
				// node "Fire_Atlas", and passes that node's url in the effect parameters.
				if (nodesByName.containsKey(node.pack + "_Atlas"))
					effectParams.b = nodesByName.get(node.pack + "_Atlas").url;
				assetManager.a0(node.url, f_2.class, effectParams);
				break;
			case BitmapFont:
				g.b.a.q.f.c_2.a fontParams = new g.b.a.q.f.c_2.a();
				fontParams.e = fontParams.d = g.b.a.u.m_2.b_2.Linear;
				assetManager.a0(node.url, g.b.a.u.s.b_2.class, fontParams);
				break;
			case Music:
				if (GameSettings.isWebGl())
					H5.LoadSound_H5(node.url);
				else
					assetManager.Z(node.url, g.b.a.r.a.class);
				break;
		}
	}

	/**
	 * Queues every named group and calls assetManager.r() before running onLoaded directly; this
	 * callback does not go through updateLoading.
	 */
	public void loadGroups(Runnable onLoaded, String... groups) {
		for (String group : groups)
			loadGroup(group);
		assetManager.r();
		if (onLoaded != null) onLoaded.run();
	}

	public final void loadGroup(String group) {
		// Recording the name first makes repeat calls with the same group no-ops, even for a group
		// with no data.
		if (loadedGroups.contains(group)) return;
		loadedGroups.add(group);
		registerGroup(group);
		// A group name that is also a node name loads that single node. Otherwise the whole group
		// loads.
		if (nodesByName.containsKey(group)) {
			loadNode(nodesByName.get(group));
		} else {
			// A group missing from gameData gives null, which loadNodes ignores.
			loadNodes(gameData.groups.get(group));
		}
	}

	public void registerGroup(String group) {
		// Unknown groups register nothing; nodes of kind None are skipped here, although the
		// constructor indexes every "Atlas" node.
		if (!gameData.groups.containsKey(group))
			return;
		for (AssetNode node : gameData.groups.get(group)) {
			if (node.kind == AssetNode.Kind.None) continue;
			nodesByName.put(node.name, node);
		}
	}
}
