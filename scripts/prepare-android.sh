#!/usr/bin/env bash
# Runs before compiling: unpacks the Android support AARs that Maven copied (their classes go on the
# class path, androidx.* test AARs on the test class path), lets Debian's aapt make R for the app and
# each AAR package and the resource package, and points Robolectric at them.
# Usage: prepare-android.sh <project dir> <build dir>
set -euo pipefail
base=$1
out=$2
res_dirs=()
packages=()
for aar in "$out"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/aars/unpacked/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
    fi
    case $name in
        androidx.*) classes=$out/test-classes ;;
        *) classes=$out/classes ;;
    esac
    mkdir -p "$classes"
    if [ -f "$dir/classes.jar" ]; then (cd "$classes" && jar xf "$dir/classes.jar"); fi
    if [ "$classes" = "$out/classes" ]; then
        if [ -d "$dir/res" ]; then res_dirs+=(-S "$dir/res"); fi
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_dirs[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$out/resources.ap_"
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.obderex.mylabs
PROPS
