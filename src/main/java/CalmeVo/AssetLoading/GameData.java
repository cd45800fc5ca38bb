/*
 * Builds the group map in one pass over the parsed JSON. Each child of the root becomes a list
 * with one AssetNode per entry inside it, and each list is stored under a key read from that
 * child.
 */
package CalmeVo.AssetLoading;

import g.b.a.y.q;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The asset list: each group name with its nodes, read from a JSON object of arrays whose entries
 * have name, url, pack and kind.
 */
public class GameData {
    public Map<String, List<AssetNode>> groups = new HashMap<>();

    public GameData(q json) {
        for (q group : json) {
            List<AssetNode> nodes = new ArrayList<>();
            for (q node : group)
                nodes.add(new AssetNode(node.D("name"), node.D("url"), node.D("pack"), AssetNode.Kind.valueOf(node.D("kind"))));
            // A later group under the same key replaces the earlier list, because put overwrites.
            groups.put(group.f, nodes);
        }
    }
}
