#!/usr/bin/env bash
# Makes R (for the app and each library's package) and target/paint.ap_ with Debian's aapt, from
# the app's resources and those of the libraries' AARs in target/aar, and unpacks the AARs'
# classes into target/classes, where javac and the tests find them. $1 is framework-res.apk.
set -euo pipefail
cd "$(dirname "$0")/../.."
mkdir -p target/generated-sources/r target/classes
res=(-S src/main/res)
packages=()
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    unzip -q -o "$dir/classes.jar" -d target/classes -x 'META-INF/*'
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets -I "$1" \
    -J target/generated-sources/r -F target/paint.ap_
