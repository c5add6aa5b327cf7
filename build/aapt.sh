#!/usr/bin/env bash
# Runs in generate-sources: puts each unpacked AAR's classes on the class path (target/classes),
# makes R for the app, its extra packages and every AAR package with Debian's aapt, and writes the
# resource apk and the config that Robolectric reads in its binary resources mode.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes/com/android/tools" "$target/generated-sources/r"
packages=(app app.social.core)
res_args=()
for file in "$target"/aar/*.aar; do
  aar=${file%.aar}
  rm -rf "$aar" && unzip -qo "$file" 'classes.jar' 'AndroidManifest.xml' 'res/*' -d "$aar" 2>/dev/null || true
  [[ -f $aar/classes.jar ]] && (cd "$target/classes" && unzip -qo "$aar/classes.jar" -x 'META-INF/*' 2>/dev/null)
  [[ -d $aar/res ]] || continue
  # this aapt reads an id only in its <item type="id"> form
  find "$aar/res" -name '*.xml' -path '*/values*' -exec sed -i 's#<id name=#<item type="id" name=#' {} +
  res_args+=(-S "$aar/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[[ -d src/main/assets ]] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.norvero.filterly
PROPS
