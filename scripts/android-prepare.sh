#!/usr/bin/env bash
# Build step (Maven generate-sources): puts the AARs' classes on the class paths, compiles the
# resources with Debian's aapt into R classes and a resource APK, and writes the file that tells
# Robolectric where the manifest and the resources are.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/aar" "$t/aar-res" "$t/generated-sources/r"

unpack() { # aar -> dir; classes into $2
  local aar=$1 out=$2 d="$t/aar/$(basename "$1" .aar)"
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; fi
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out" -x 'META-INF/*' >/dev/null 2>&1
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/*' >/dev/null 2>&1; done
  return 0
}
for a in "$t"/aars/*.aar; do unpack "$a" "$t/classes"; done
for a in "$t"/aars-test/*.aar; do [ -f "$t/aars/$(basename "$a")" ] || unpack "$a" "$t/test-classes"; done

# AAR res, app first, core last (the first -S wins a conflict)
res_args=(-S "$base/src/main/res"); pkgs=()
order=$(for a in "$t"/aars/*.aar; do n=$(basename "$a" .aar); case $n in material-*) p=0;; appcompat-*) p=1;; core-1*) p=9;; *) p=5;; esac; echo "$p $n"; done | sort | cut -d' ' -f2)
for n in $order; do
  d="$t/aar/$n"
  [ -d "$d/res" ] || continue
  r="$t/aar-res/$n"
  if [ ! -d "$r" ] || [ "$d" -nt "$r" ]; then
    rm -rf "$r"; cp -r "$d/res" "$r"
    python3 - "$r" <<'PY'
import os, re, sys
root = sys.argv[1]
for dp, _, fs in os.walk(root):
    for f in fs:
        if not f.endswith(".xml"): continue
        p = os.path.join(dp, f); s = open(p, encoding="utf-8").read(); o = s
        if os.path.basename(dp).startswith("values"):
            s = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<id name="([^"]*)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"', r'<attr name="\1"', s)
            s = re.sub(r'<attr name="(android:[^"]*)" format="[^"]*"', r'<attr name="\1"', s)
        else:
            s = s.replace('"@id/', '"@+id/')
        if s != o: open(p, "w", encoding="utf-8").write(s)
PY
  fi
  res_args+=(-S "$r")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" -I "$fw" \
  -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/res.apk"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/res.apk
android_custom_package=com.telnoria.mpos
P
