#!/usr/bin/env bash
# Links the app's resources with those of the unpacked AARs (Debian's aapt, Android 10's framework):
# writes the R classes of the app and of each library package, the resource APK, and the
# test_config.properties through which Robolectric finds that APK and the manifest.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
root=$(cd "$here/.." && pwd)
libs="$root/android-libs/target/aars"
out="$here/target"
res=(-S "$root/src/main/res")
packages=(app.resources ecosystem54.android.feature.accounts ecosystem54.android.feature.welcome core.tech.android.scanner)
for lib in "$libs"/*/; do
  [ -s "$lib/R.txt" ] || continue
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)")
  [ -d "$lib/res" ] || continue
  # aapt 1 reads ids as <item type="id">, not as the newer <id> tag
  sed -i 's/<id name=/<item type="id" name=/' "$lib"/res/values/values.xml 2>/dev/null || true
  res+=(-S "$lib/res")
done
mkdir -p "$out/generated-sources/r" "$out/generated-test-resources/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=ecosystem54.platform.clientV3
PROPS
