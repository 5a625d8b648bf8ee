#!/usr/bin/env bash
# Puts the unpacked AARs' classes into the output folder, where javac and the tests find them
# (Maven puts no AAR on a class path), and links the app's and the AARs' resources with aapt:
# R for the app (and the names it is read under, and each AAR's package), and the
# resource apk that Robolectric loads (named in com/android/tools/test_config.properties).
set -euo pipefail
out="$(realpath -m "$1")"
cd "$(dirname "$0")/.."
mkdir -p "$out/generated-sources/r" "$out/classes/com/android/tools"
res=() pkgs=(app.ble.base)
for file in "$out"/aar/*.aar; do
  aar="${file%.aar}"
  [ -d "$aar" ] || (mkdir -p "$aar" && cd "$aar" && jar xf "$(realpath "$file")")
  (cd "$out/classes" && jar xf "$(realpath "$aar/classes.jar")")
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res+=(-S "$aar/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
rm -rf "$out/classes/META-INF"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_resource_apk=$(realpath "$out/resources.ap_")
android_custom_package=com.carplounge.loungeboxbt5
PROPS
