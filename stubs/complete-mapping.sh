#!/usr/bin/env bash
# Completes stubs/libgdx-mapping.txt for ProGuard: every other class of a package that the mapping
# moves goes to the same new package (an inner class with its outer class), so that package-private
# access between libGDX classes still holds. Classes with native methods keep their names (JNI).
# Usage: complete-mapping.sh MAPPING OUT JAR...
map=$1 out=$2
shift 2
for jar in "$@"; do jar tf "$jar"; done | grep '\.class$' | sed 's/\.class$//; s#/#.#g' | sort -u |
  awk -v map="$map" '
    BEGIN {
      while ((getline line < map) > 0) {
        print line
        if (line ~ /^[^ #].* -> .*:$/) {
          split(line, p, / -> /); to = substr(p[2], 1, length(p[2]) - 1)
          cls[p[1]] = to
          from = p[1]; sub(/\.[^.]*$/, "", from); sub(/\.[^.]*$/, "", to); pkg[from] = to
        }
      }
    }
    {
      name = $0; if (name in cls || name ~ /^com\.badlogic\.gdx\.(math\.Matrix4|utils\.BufferUtils|graphics\.g2d\.Gdx2DPixmap)($|\$)/) next
      package = name; sub(/\.[^.]*$/, "", package); if (!(package in pkg)) next
      outer = name; rest = ""
      while (!(outer in cls) && match(outer, /\$[^$]*$/)) { rest = substr(outer, RSTART) rest; outer = substr(outer, 1, RSTART - 1) }
      simple = name; sub(/.*\./, "", simple)
      print name " -> " ((outer in cls) ? cls[outer] rest : pkg[package] "." simple) ":"
    }' > "$out"
