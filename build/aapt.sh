#!/usr/bin/env bash
# Maven puts no AAR on a class path. This unpacks every AAR that the build copied to
# <build dir>/aars, puts its classes.jar's classes on the compile and test class paths
# (<build dir>/classes), and links the app's res/ with the AARs' res/ through Debian's aapt:
# R classes for the app, com.quaralia.resource and each AAR package, and the resource apk and
# test_config.properties that Robolectric loads.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$root/target}
gen=$out/generated-sources/aapt
unpacked=$out/aars-unpacked
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$gen" "$unpacked"
mkdir -p "$gen" "$unpacked" "$out/classes" "$out/test-classes/com/android/tools"

res=()
packages=com.quaralia.resource
for aar in "$out"/aars/*.aar; do
    dir=$unpacked/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        # exit 11: a jar holding nothing but META-INF
        unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$out/classes" || [ $? -eq 11 ]
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
done

apk=$out/resources.ap_
aapt package -f -m -J "$gen" -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
    --auto-add-overlay --extra-packages "$packages" -I "$framework" -F "$apk"
# The checked-in Manifest.java stays; aapt's own copy is dropped.
find "$gen" -name Manifest.java -delete

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$apk
android_custom_package=com.quaralia.wssb.v6.jiangdu
PROPS
