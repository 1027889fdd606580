#!/bin/bash
# Unpacks the AARs that Maven copied, puts their classes on the class path and links the app's
# resources with theirs through Debian's aapt: R for com.valmerix and each library package, and
# the resource package that Robolectric loads.
# Usage: resources.sh <aar dir> <R source dir> <resource apk> <classes dir>
set -euo pipefail
aars=$1 rdir=$2 apk=$3 classes=$4
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$rdir" "$classes"
res_args=() packages=()
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        res_args+=(-S "$dir/res")
        # androidx.core keeps the R.java that src/main/java holds.
        [ "$pkg" != "androidx.core" ] && packages+=("$pkg")
    fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$rdir" -F "$apk" --extra-packages "$extra"
