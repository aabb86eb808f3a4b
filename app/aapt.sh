#!/usr/bin/env bash
# Makes R (for the app and every library package) and the resource table with Debian's aapt, from
# src/main/res and each exploded AAR's res, and writes the Robolectric test config that points at them.
# usage: aapt.sh <src/main> <target>
set -euo pipefail
main=$1; target=$2
gen=$target/generated-sources/r
fixed=$target/aar-res
rm -rf "$gen" "$fixed"; mkdir -p "$gen" "$fixed"
res_args=(-S "$main/res")
pkgs=()
for aar in "$target"/exploded/*/; do
  name=$(basename "$aar")
  if [ -s "$aar/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] || continue
  cp -r "$aar/res" "$fixed/$name"
  # aapt2-only <id name="x"/> becomes <item type="id" name="x"/>
  find "$fixed/$name" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
  # android:lStar (API 31) is unknown to framework-res
  find "$fixed/$name" -path '*/values*' -name '*.xml' -exec sed -i -E '/<attr name="android:lStar"\s*\/>/d' {} +
  res_args+=(-S "$fixed/$name")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  --custom-package app -J "$gen" --output-text-symbols "$target" -F "$target/resources.ap_"
# core reads R.styleable.ColorStateListItem_android_lStar: an alias of the _lStar index
core_r=$gen/androidx/core/R.java
if [ -f "$core_r" ] && ! grep -q ColorStateListItem_android_lStar "$core_r"; then
  sed -i -E 's#^(\s*)public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);#&\n\1public static \2int ColorStateListItem_android_lStar = \3;#' "$core_r"
fi
conf=$target/test-classes/com/android/tools
mkdir -p "$conf"
cat > "$conf/test_config.properties" <<CONF
android_merged_manifest=$(realpath "$main/AndroidManifest.xml")
android_resource_apk=$(realpath "$target/resources.ap_")
android_custom_package=app
CONF
