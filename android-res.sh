#!/bin/bash
# android-res.sh JAR MAIN_DIR TARGET_DIR -- run by exec-maven-plugin in generate-sources.
# In : TARGET/aar/<groupId>.<artifactId>.aar|.apklib   (maven-dependency-plugin copy-dependencies)
# Out: TARGET/classes/**           classes of every AAR (classes.jar + libs/*.jar)
#      TARGET/aar/<apklib>/src       sources of an apklib (a source root in pom.xml)
#      TARGET/generated-sources/r  R.java for the app and for every AAR package with resources
#      TARGET/resources.ap_        binary resources + manifest + assets, read by Robolectric
#      TARGET/test-classes/com/android/tools/test_config.properties
set -euo pipefail
jar=$1; main=$2; target=$3
aapt=${AAPT:-aapt}; fw=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$aapt" >/dev/null && [ -f "$fw" ] ||
  { echo "android-res.sh: needs Debian packages aapt and android-framework-res" >&2; exit 1; }
gen=$target/generated-sources/r; cfg=$target/test-classes/com/android/tools
mkdir -p "$target/classes" "$gen" "$cfg"
res=(); pkgs=()
for f in "$target"/aar/*.aar "$target"/aar/*.apklib; do
  [ -f "$f" ] || continue
  d=${f%.*}
  if [ ! -e "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && "$jar" xf "$f")
    # an apklib's libs/ holds an old support-v4 that would overwrite the AARs' classes
    [ "${f##*.}" = aar ] && for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$target/classes" && "$jar" xf "$j" && rm -rf META-INF)
    done
    touch "$d/.unpacked"
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ] || [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
[ -d "$main/assets" ] && res+=(-A "$main/assets")
# first -S wins: the app's res overrides the libraries'
"$aapt" package -f -m --auto-add-overlay \
  -M "$main/AndroidManifest.xml" -S "$main/res" "${res[@]}" -I "$fw" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" \
  -J "$gen" -F "$target/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$main/AndroidManifest.xml" "$target/resources.ap_" > "$cfg/test_config.properties"
