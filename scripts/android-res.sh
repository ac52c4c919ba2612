#!/usr/bin/env bash
# Android resources and AAR classes for a Maven build. Run by exec-maven-plugin in generate-sources,
# from the project folder, after dependency:build-classpath wrote target/aar-main.txt (compile/runtime
# AARs) and target/aar-test.txt (test-only AARs such as androidx.test:monitor).
#  1. unpacks every AAR into target/aar/<name>/ and extracts its classes.jar (and libs/*.jar) into
#     target/classes (main AARs) or target/test-classes (test-only AARs): Maven itself puts no AAR
#     on a class path;
#  2. merges the app's res/ with every library res/ (and all assets) with Debian's aapt v1 into
#     target/resources.ap_, and writes R.java for the app package and every library package that
#     has resources into target/generated-sources/r.
set -euo pipefail
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml

# Skip when nothing changed since the last run (keeps `mvn test` without clean fast)
SIG=$( { cat "$T/aar-main.txt" "$T/aar-test.txt"; find src/main/res src/main/assets "$MANIFEST" "$0" \
        -printf '%p %T@ %s\n' 2>/dev/null | sort; } | sha1sum)
if [ -f "$T/resources.ap_" ] && [ "$(cat "$T/android-res.sig" 2>/dev/null)" = "$SIG" ]; then
  echo "android resources up to date"
  exit 0
fi
rm -rf "$T/android-res.sig" "$T/aar" "$T/generated-sources/r" "$T/merged-assets"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/merged-assets"

# unpack LISTFILE CLASSES_DIR: prints the unpacked folders, in Maven's resolution order
unpack() {
  local aar d j
  for aar in $(tr ':' ' ' < "$1"); do
    d="$T/aar/$(basename "$aar" .aar)"
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
    echo "$d"
  done
  rm -rf "$2/module-info.class" "$2/META-INF/versions" "$2/META-INF/MANIFEST.MF"
}
unpack "$T/aar-test.txt" "$T/test-classes" > /dev/null
mapfile -t LIBS < <(unpack "$T/aar-main.txt" "$T/classes")

# aapt v1 (Android 10) rejects three things that newer AARs contain; rewrite them in the unpacked copy:
#  - <id name="x"/> (lifecycle 2.3, savedstate 1.1, activity 1.6): "Found tag id where item is expected"
#  - a format on an android: attr in a declare-styleable (constraintlayout 2.0/2.1):
#      'Attribute "android:translationX" has already been defined'
#  - a layout that uses an id declared further down (material 1.4): "No resource found that matches
#      the given name (at 'checkedButton' with value '@id/material_clock_period_am_button')"
RES_ARGS=(-S src/main/res)   # the first -S wins: the app's own resources override the libraries'
PKGS=()
for d in "${LIBS[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    RES_ARGS+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done

# library assets first, then the app's own, so that the app's win
for d in "${LIBS[@]}"; do
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$T/merged-assets/"; fi
done
if [ -d src/main/assets ]; then cp -r src/main/assets/. "$T/merged-assets/"; fi

aapt package -f -m --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -M "$MANIFEST" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" \
  -A "$T/merged-assets" \
  -J "$T/generated-sources/r" \
  -0 MP3 \
  -F "$T/resources.ap_"
echo "$SIG" > "$T/android-res.sig"
