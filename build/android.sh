#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): puts the classes of the androidx AARs on
# the main and test class paths and builds the app's resources with Debian's aapt (v1), with the
# AARs' resources merged in so their R classes exist at run time. The app's own R is the committed
# src/main/java/com/ixnofen/app/R.java; res/values/public.xml pins its ids.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar/x" "$T/aar/res" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes" "$T/aar/x" "$T/aar/res" "$T/generated-sources/r"

# unpack <aar> <classes dir>: the AAR's classes.jar and libs/*.jar, META-INF included (Kotlin
# reads the .kotlin_module files there).
unpack() {
  local d="$T/aar/x/$(basename "$1" .aar)"
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  return 0
}

res_dirs=()
packages=()
for aar in "$T"/aar/main/*.aar; do
  name=$(basename "$aar" .aar)
  unpack "$aar" "$T/classes"
  d="$T/aar/x/$name"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  cp -r "$d/res" "$T/aar/res/$name"
  # aapt v1 knows neither the <id name="x"/> shorthand nor attributes newer than its framework.
  find "$T/aar/res/$name" -name '*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"/>#<item name="\1" type="id"/>#g' \
    -e '/android:lStar/d' {} +
  res_dirs+=(-S "$T/aar/res/$name")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
for aar in "$T"/aar/test/*.aar; do
  [ -e "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_dirs[@]}" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
rm "$T/generated-sources/r/com/ixnofen/app/R.java"
