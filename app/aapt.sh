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
  # folders for API 30 and above name framework resources that framework-res (API 29) lacks
  find "$fixed/$name" -maxdepth 1 -type d -regex '.*-v[3-9][0-9]' -exec rm -r {} +
  # aapt2 lets a layout name an id before any @+id/ declares it
  find "$fixed/$name" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  # aapt takes a percentage for a dimen only with format="fraction"
  find "$fixed/$name" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  # a format on an android: attr is a redefinition to aapt
  find "$fixed/$name" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  # aapt2-only <macro name="m">v</macro>: each @macro/m becomes v
  python3 - "$fixed/$name" <<'PY'
import pathlib, re, sys
files = [f for f in pathlib.Path(sys.argv[1]).rglob('*.xml')]
macros = {}
for f in files:
    text = f.read_text()
    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    if '<macro' in text:
        f.write_text(re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text))
if macros:
    for f in files:
        text = f.read_text()
        if '@macro/' in text:
            f.write_text(re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text))
PY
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
