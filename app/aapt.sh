#!/bin/bash
# Makes R and the compiled resources with Debian's aapt: the app's res/ and every AAR's res/ in one table,
# R classes for the app (de.torledex.planetwild.android.R) and for each library package, and the resource
# APK that Robolectric loads (named in com/android/tools/test_config.properties).
# usage: aapt.sh <src/main> <libs/target/aar-res> <app/target>
set -euo pipefail
main=$1; aars=$2; out=$3
work=$out/aapt; rm -rf "$work" "$out/generated-sources/r"; mkdir -p "$work/res" "$out/generated-sources/r" "$out/generated-resources/com/android/tools"
args=(); pkgs=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  [ -d "$dir/res" ] || continue
  cp -r "$dir/res" "$work/res/$name"
  # aapt (Android 10) reads <id name="x"/> only as <item type="id" name="x"/>; framework-res.apk is API 29,
  # so values for newer platform versions and the newer
  # platform attribute lStar are left out
  find "$work/res/$name" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
  find "$work/res/$name" -path '*/values*/*.xml' -exec sed -i '/<attr name="android:lStar"\/>/d' {} +
  find "$work/res/$name" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)\(-.*\)?' -exec rm -rf {} +
  args+=(-S "$work/res/$name")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'de.torledex.planetwild.android' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$main/AndroidManifest.xml" -S "$main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" --custom-package de.torledex.planetwild.android --extra-packages "$extra" \
  -F "$out/resources.ap_"
cat > "$out/generated-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
PROPS
