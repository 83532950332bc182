#!/bin/bash
# Called by Maven (antrun) in generate-sources.
#  $1 = ${project.basedir}  $2 = ${project.build.directory}
# 1. puts each unpacked AAR's classes.jar (and libs/*.jar) into target/classes (main AARs)
#    or target/test-classes (test-only AARs), and only the classes of the old support library
#    (target/aar/support: Glide 3 needs them; their res would clash with AndroidX's);
# 2. runs Debian's aapt over the app res + every AAR res dir, producing R.java for the app
#    package and each library package, and target/resources.ap_ for Robolectric.
set -euo pipefail
base="$1"; target="$2"
fw=/usr/share/android-framework-res/framework-res.apk
[ -f "$fw" ] || { echo "missing $fw: apt-get install android-framework-res aapt" >&2; exit 1; }
command -v aapt >/dev/null || { echo "missing aapt: apt-get install aapt" >&2; exit 1; }
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
unpack_classes() { # dir dest
  local d="$1" dest="$2"
  if [ -f "$d/classes.jar" ]; then (cd "$dest" && unzip -q -o "$d/classes.jar"); fi
  if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$dest" && unzip -q -o "$j"); done; fi
  return 0
}
# explode each copied .aar (Maven's dependency plugin has no 'aar' unarchiver)
for kind in main test support; do
  mkdir -p "$target/aar-x/$kind"
  for f in "$target"/aar/$kind/*.aar; do
    [ -f "$f" ] || continue
    d="$target/aar-x/$kind/$(basename "$f" .aar)"
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -q -o "$f")
    # aapt (v1) compatibility: <id name=".."/> short form, and format= on android: attrs in declare-styleable
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"( */>|>[^<]*</id>)#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:([^"]+)"#<attr name="android:\1"#g' \
        -e 's#<attr name="android:([^"]+)" format="[^"]*"#<attr name="android:\1"#g'
      # forward references to ids declared later in the same layout: aapt2 accepts "@id/x", aapt needs "@+id/x"
      find "$d/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
  done
done
resargs=(); pkgs=()
for d in "$target"/aar-x/main/*/; do
  d="${d%/}"
  unpack_classes "$d" "$target/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resargs+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
for d in "$target"/aar-x/test/*/; do [ -d "$d" ] && unpack_classes "${d%/}" "$target/test-classes"; done
for d in "$target"/aar-x/support/*/; do [ -d "$d" ] && unpack_classes "${d%/}" "$target/classes"; done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
# MathJax 2 for the question pages (file:///android_asset/MathJax/MathJax.js), from the npm package, not committed:
# the TeX input, HTML-CSS output with its TeX fonts, and the extensions the pages name
mj="$target/assets/MathJax"
if [ ! -f "$mj/MathJax.js" ]; then
  rm -rf "$target/npm"; mkdir -p "$target/npm" "$mj"
  (cd "$target/npm" && npm pack --silent mathjax@2.7.9 > /dev/null && tar xzf mathjax-2.7.9.tgz)
  (cd "$target/npm/package" && tar cf - MathJax.js config extensions jax/input/TeX jax/element \
     jax/output/HTML-CSS/config.js jax/output/HTML-CSS/jax.js jax/output/HTML-CSS/autoload \
     jax/output/HTML-CSS/fonts/TeX fonts/HTML-CSS/TeX/woff fonts/HTML-CSS/TeX/otf) | (cd "$mj" && tar xf -)
  rm -rf "$target/npm"
fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${resargs[@]}" \
  -A "$target/assets" \
  -I "$fw" \
  --custom-package com.velvitec.smartstudy \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"
echo "aapt: $(( ${#resargs[@]} / 2 )) AAR res dirs, extra packages: $extra"
