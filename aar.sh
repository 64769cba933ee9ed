#!/usr/bin/env bash
# Puts each AAR's classes on the class paths and packs the resources with aapt: target/app.ap_
# holds the resource table that Robolectric reads, and the AARs' R classes go to target/classes.
set -euo pipefail
cd target
rm -rf ex gen && mkdir -p ex/main ex/test gen classes test-classes
res=() packages=()
for scope in main test; do
  out=classes; [ $scope = test ] && out=test-classes
  for aar in aar/$scope/*.aar; do
    name=$(basename "$aar" .aar) && dir=ex/$scope/$name
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do if [ -f "$jar" ]; then unzip -qo "$jar" -d $out; fi; done
    if [ $scope = main ] && [ -d "$dir/res" ]; then
      # aapt v1 knows neither <id name=> nor the API 31 attribute android:lStar.
      find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
        -e 's/android:lStar/android_lStar/g' {} +
      res+=(-S "$dir/res")
    fi
    if [ $scope = main ] && [ -f "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
  done
done
mkdir -p ex/lstar/values
printf '<resources><attr name="android_lStar" format="float"/></resources>' > ex/lstar/values/lstar.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" -S ex/lstar \
  -I /usr/share/android-framework-res/framework-res.apk -F app.ap_ -J gen \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The app's own R classes are the committed ones.
rm gen/com/ixrera/look4sat/R.java
javac -nowarn -d classes $(find gen -name R.java)
